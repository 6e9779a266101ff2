package Dddd114Ddd6

import adid.api.AdIdCallback
import adid.api.AdIdError
import adid.impl.ContentProviderAdIdSupplier
import adid.impl.HonorAdIdProvider
import adid.impl.HuaweiAdIdProvider
import adid.impl.ReflectionOaidSupplier
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.launch.LaunchGate
import app.network.NetworkUtils
import cache.CacheManager
import app.time.AppContextHolder
import java.util.Locale
import java.util.UUID

/** This run's session id and the device/ROM values the request headers carry. */
object SessionManager {
    private val context: Context get() = AppContextHolder.getAppContext()
    private val session = UUID.randomUUID().toString()

    fun sessionId(): String = session
    fun getSessionId(): String = session
    fun getInstance(): SessionManager = this

    /** Whether the user agreed to the terms at a launch (the flag LaunchGate.setLaunchFlag stores). */
    fun isReady(): Boolean = CacheManager.getInstance().getFlag(LaunchGate.ENTRY_TAG, false)

    /** A session counts once the user has agreed (AppInitializer starts crash reports for one channel only then). */
    fun isValid(): Boolean = isReady()

    /** The package that installed this app, if the system knows it. */
    @Suppress("DEPRECATION")
    fun getPkgName(): String? = context.packageManager.getInstallerPackageName(context.packageName)

    /** When this app was last installed or updated, in ms. */
    fun getLitm(): Long = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime

    fun getRomn(): String = Build.MANUFACTURER
    fun getRomver(): String = Build.DISPLAY
    fun getAnid(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    fun getCc(): String = Locale.getDefault().country

    // Android hides these identifiers from apps
    fun getMac(): String? = null
    fun getImei(): String? = null

    @Volatile
    private var oaid: String? = null
    private var oaidRequested = false

    /** The OAID from the first of the device's ad-id suppliers that is there; asked for once, null until it answers. */
    fun getOaid(): String? {
        if (!oaidRequested) {
            oaidRequested = true
            listOf(HuaweiAdIdProvider(context), HonorAdIdProvider(context), ContentProviderAdIdSupplier(context), ReflectionOaidSupplier(context))
                .firstOrNull { it.isAvailable() }
                ?.requestAdId(object : AdIdCallback {
                    override fun onSuccess(id: String) { oaid = id }
                    override fun onFailure(error: AdIdError) {}
                    override fun onError(e: Exception) {}
                })
        }
        return oaid
    }

    fun getLdid(): String = DeviceHelper.getDeviceId()

    /** The active network's kind (NONE, CELLULAR, WIFI). */
    fun getNtv(): String = NetworkUtils.getActiveNetworkType(context).name

    /** The mobile carrier's name, empty without one. */
    fun getCntv(): String = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName.orEmpty()

    /** The sign-in token: none is kept (sign-in answers carry none), so requests that want one fall back. */
    fun getToken(): String? = null
}
