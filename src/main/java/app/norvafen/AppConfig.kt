package app.norvafen

import Dddd114Ddd6.DeviceHelper

/**
 * The ad-free switch the ad gates check (each caller asks under its own name), off unless set; and whether
 * the app runs on an emulator.
 */
object AppConfig {
    var adFree = false

    fun isAdFree(): Boolean = adFree
    fun isPremium(): Boolean = adFree
    fun isEnabled(): Boolean = adFree
    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean get() = adFree
    fun isSpecialBuild(): Boolean = adFree
    fun isSuppressed(): Boolean = adFree
    fun isPromptActive(): Boolean = adFree
    fun isPromptShown(): Boolean = adFree
    fun isNorvaFenShown(): Boolean = adFree
    fun isNorvaFenDismissed(): Boolean = adFree
    fun isLimitAdTrackingEnabledNeo(): Boolean = adFree

    fun isEmulator(): Boolean = DeviceHelper.isEmulator()
}
