/*
 * Holds a process-wide on/off flag that is seeded from preferences and written back to them by
 * enable and disable.
 */
package app.time

import app.norvafen.AppConfig
import app.ads.AdSettings
import app.channel.lookup.ChannelManager
import app.prefs.PreferenceStore
import app.text2.StringLookup

/**
 * With ads enabled, a missing preference defaults to true, but the flag is still false on an
 * emulator or on the matching channel. With ads disabled, a missing preference defaults to false.
 */
object FeatureToggle {

    // Initial state comes from the stored preference; key, default and extra checks depend on AdSettings
    var enabled: Boolean =
        (AdSettings.isAdEnabled() && (PreferenceStore.preferences().getBoolean(
            StringLookup.lookup(
                "",
                ""
            ), true
        )
                && !AppConfig.isEmulator()
                && ChannelManager.getChannel() != StringLookup.lookup("", ""))) || (!AdSettings.isAdEnabled() && PreferenceStore.preferences().getBoolean(
            StringLookup.lookup(
                "", ""
            ), false
        ))

    /**
     * Only enable and disable persist the flag. Assigning enabled directly changes it for the
     * current process alone.
     */
    fun enable() {
        enabled = true
        PreferenceStore.preferences().putBoolean(
            StringLookup.lookup("", ""),
            enabled
        )
    }

    fun disable() {
        enabled = false
        PreferenceStore.preferences().putBoolean(
            StringLookup.lookup("", ""),
            enabled
        )
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
