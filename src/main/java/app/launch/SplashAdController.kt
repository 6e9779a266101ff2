/*
 * Holds the launch screen's state flow and cached flags, and combines the ad switch, network,
 * prompt and channel checks into predicates that decide whether a splash or splash ad is shown. It
 * also writes flags back to the cache.
 */
package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.norvafen.AppConfig
import app.ads.AppPageSimple
import app.cache.CacheManager
import app.channel.lookup.ChannelManager
import app.config2.BaseViewModel
import app.config2.ConfigStore
import app.dialog.NetworkUtils
import app.text2.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow

class SplashAdController(application: Application) : BaseViewModel(application) {
    val stateFlow: MutableStateFlow<LaunchState> by lazy {
        // Created on first access: Idle when LaunchGate reports ready, otherwise Done.
        MutableStateFlow(if (LaunchGate.isLaunchReady) LaunchState.Idle else LaunchState.Done)
    }

    /**
     * Read once at construction and true when the key is absent; later cache writes do not update
     * it.
     */
    var showSplashAd = CacheManager.instance.getBoolean(StringLookup.decode("", ""), true)

    var splashPending = CacheManager.instance.getBoolean(StringLookup.decode("", ""), true)

    /**
     * Captured when the view model is created.
     */
    val coldLaunch = ApplicationLifecycleObserver.isColdLaunch()

    /**
     * All four conditions must hold, including the network being unavailable.
     */
    fun canShowSplash() = coldLaunch && AppPageSimple.isAdEnabled() && !AppConfig.isPromptActive() && !NetworkUtils.isNetworkAvailable()

    fun canShowSplashAd(needSplashAd: Boolean) = needSplashAd && AppPageSimple.isAdEnabled() && !NetworkUtils.isNetworkAvailable() && !AppConfig.isPromptActive()

    /**
     * needSplashAd is required, plus any one of the ad switch, a matching channel, or pureShowAd
     * set in the config.
     */
    fun isSplashAdAllowed(needSplashAd: Boolean) = needSplashAd && (AppPageSimple.isAdEnabled() || ChannelManager.getChannel() == StringLookup.decode("", "") || ConfigStore.instance.getConfig()?.pureShowAd == true)

    fun markFirstLaunchDone() {
        CacheManager.instance.putBoolean(keyFirstLaunch, false)
    }

    fun clearAgreed() {
        CacheManager.instance.putBoolean(keyAgreed, false)
    }

    companion object {
        val keySplashFlag = StringLookup.decode("", "")
        val keyColdLaunch = StringLookup.decode("", "")
        val keyAdShown = StringLookup.decode("", "")
        val keyAgreed = StringLookup.decode("", "")
        val keyFirstLaunch = StringLookup.decode("", "")
    }
}
