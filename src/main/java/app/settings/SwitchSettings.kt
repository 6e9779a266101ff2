/*
 * Reads and writes three on/off preferences (notification, bullet screen and vibrate) in the store
 * returned by Holder.crosswordConfigFlow(), each under its own key. Every read passes true as the
 * default, so a switch that was never written counts as on. The store is fetched again on each
 * call instead of being held.
 */
package app.settings

import CacheManager.Holder
import app.text2.StringLookup

object SwitchSettings {
    @JvmField
    val NOTIFICATION_KEY: String = StringLookup.decodeString("", "")
    @JvmField
    val BULLET_SCREEN_KEY: String = StringLookup.decodeString("", "")
    @JvmField
    val VIBRATE_KEY: String = StringLookup.decodeString("", "")
    
    fun isNotificationOn(): Boolean {
        return Holder.crosswordConfigFlow().getBoolean(NOTIFICATION_KEY, true)
    }
    
    fun isBulletScreenOn(): Boolean {
        return Holder.crosswordConfigFlow().getBoolean(BULLET_SCREEN_KEY, true)
    }
    
    fun isVibrateOn(): Boolean {
        return Holder.crosswordConfigFlow().getBoolean(VIBRATE_KEY, true)
    }
    
    fun setBulletScreenOn(bulletScreensOn: Boolean) {
        Holder.crosswordConfigFlow().putBoolean(BULLET_SCREEN_KEY, bulletScreensOn)
    }
    
    fun setNotificationOn(notificationOn: Boolean) {
        Holder.crosswordConfigFlow().putBoolean(NOTIFICATION_KEY, notificationOn)
    }
    
    fun setVibrateOn(vibrateOn: Boolean) {
        Holder.crosswordConfigFlow().putBoolean(VIBRATE_KEY, vibrateOn)
    }
}
