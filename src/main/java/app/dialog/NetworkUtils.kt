package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.time.AppContextHolder

/**
 * The ad gates' network check (each caller asks under its own name): true when traffic goes through a VPN or
 * an HTTP proxy, where ads are not requested.
 */
object NetworkUtils {
    fun shouldBlockAds(): Boolean {
        if (!System.getProperty("http.proxyHost").isNullOrEmpty()) return true
        val cm = AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun isOffline(): Boolean = shouldBlockAds()
    fun isOnline(): Boolean = shouldBlockAds()
    @get:JvmName("isOnlineValue")
    val isOnline: Boolean get() = shouldBlockAds()
    fun isConnected(): Boolean = shouldBlockAds()
    fun isNetworkAvailable(): Boolean = shouldBlockAds()
    fun isLimited(): Boolean = shouldBlockAds()
    fun isRestricted(): Boolean = shouldBlockAds()
    fun isDisabled(): Boolean = shouldBlockAds()
}
