/*
 * Persists an on/off switch through CacheManager under flagKey, reading as true until disable
 * stores false.
 */
package ads.interstitial

import cache.CacheManager
import app.text2.StringLookup

object SavedFlag {
    @JvmField
    val flagKey = StringLookup.text("", "")

    @JvmStatic
    fun isEnabled(): Boolean {
        return CacheManager.instance().getBoolean(flagKey, true)
    }

    @JvmStatic
    fun disable() {
        CacheManager.instance().putBoolean(flagKey, false)
    }
}
