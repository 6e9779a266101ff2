package com.app.mobile.ui.core

import app.channel.lookup.ChannelManager
import app.config2.ConfigurableBindingFragment

// The app's build settings as the wallet screen reads them: its channel, its flavour (DialogHelper's platform
// value) and the wallet sheet DialogHelper.kt's createSimpleDialog() makes
object CoreConfig {
    fun channelName(): String = ChannelManager.getChannel()
    fun flavorName(): String? = DialogHelper.getPlatform()
    fun newWalletSheet(): ConfigurableBindingFragment<*> = DialogHelper.createSimpleDialog()
}
