/*
 * Stores the notification, vibration, sound and style preferences in
 * CacheManager.crosswordConfigFlow and reads or writes it on every call, with no caching. Unset
 * switches read as enabled and an unset style reads as 1; the object can only turn switches off,
 * never back on.
 */
package ads.interstitial

import app.text2.StringLookup

public object NotificationSettings {

    @JvmField
    val notificationsKey = StringLookup.decode("", "")
    @JvmField
    val vibrationKey = StringLookup.decode("", "")
    @JvmField
    val soundKey = StringLookup.decode("", "")
    @JvmField
    val styleKey = StringLookup.decode("", "")

    var style: Int
        get() {
            return CacheManager.crosswordConfigFlow.getInt(styleKey, 1)
        }
        set(value) {
            CacheManager.crosswordConfigFlow.putInt(styleKey, value)
        }

    fun isVibrationEnabled(): Boolean {
        return CacheManager.crosswordConfigFlow.getBoolean(vibrationKey, true)
    }

    fun isNotificationsEnabled(): Boolean {
        return CacheManager.crosswordConfigFlow.getBoolean(notificationsKey, true)
    }

    fun isSoundEnabled(): Boolean {
        return CacheManager.crosswordConfigFlow.getBoolean(soundKey, true)
    }

    fun disableVibration() {
        CacheManager.crosswordConfigFlow.putBoolean(vibrationKey, false)
    }

    fun disableNotifications() {
        CacheManager.crosswordConfigFlow.putBoolean(notificationsKey, false)
    }

    fun disableSound() {
        CacheManager.crosswordConfigFlow.putBoolean(soundKey, false)
    }
}
