/*
 * Exposes the three on/off switches and the app version name as state flows for a settings screen.
 * Each switch flow is created lazily and takes the stored SwitchSettings value on first access,
 * while the version flow is read from the package manager at construction. The setters write only
 * to SwitchSettings and emit nothing on these flows.
 */
package app.settings

import android.app.Application
import app.config2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(application: Application) : BaseViewModel(application) {
    val notificationFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchSettings.isNotificationOn())
    }
    val bulletScreenFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchSettings.isBulletScreenOn())
    }
    val vibrateFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchSettings.isVibrateOn())
    }
    
    val versionFlow: MutableStateFlow<String> = MutableStateFlow(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )
    
    fun setNotificationOn(notificationOn: Boolean) {
        SwitchSettings.setNotificationOn(notificationOn)
    }
    
    fun setBulletScreenOn(bulletScreensOn: Boolean) {
        SwitchSettings.setBulletScreenOn(bulletScreensOn)
    }
    
    fun setVibrateOn(vibrateOn: Boolean) {
        SwitchSettings.setVibrateOn(vibrateOn)
    }
}
