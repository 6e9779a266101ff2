package Dddd114Ddd6

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.settings.AdSettings
import app.time.AppContextHolder

/** Facts about this device, read from the system when asked. */
object DeviceHelper {
    private val context: Context get() = AppContextHolder.getAppContext()

    var referrer: String? = null
        private set
    var tag: String? = null
        private set

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun isReady(): Boolean = AppContextHolder.appContext != null

    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun deviceId(): String = getDeviceId()

    /** Wall-clock time of the last boot, to the second (it changes only when the device restarts). */
    fun getBootTime(): Long = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000 * 1000

    fun elapsedTime(): Long = SystemClock.elapsedRealtime()

    fun isTablet(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk_gphone")

    fun isLocked(): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isAdDisabled(): Boolean = !AdSettings.isEnabled()
    fun isFullDeviceAccess(): Boolean = AdSettings.isEnabled()

    /** The value launch set with [setTag] (the request headers' "ab"). */
    fun getConfigValue(): String? = tag

    fun getHid(): String = Build.HARDWARE

    fun getSid(): String = SessionManager.getSessionId()

    /** When this app was first installed, in seconds. */
    fun getAtm(): Long = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime / 1000

    /** Where the install came from, as launch set it ([setReferrer]); empty when unknown. */
    fun getAtrb(): String = referrer.orEmpty()
}
