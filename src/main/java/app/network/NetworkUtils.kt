/*
 * Reports the device's network state and local interface details, and provides small byte, hex and
 * text-file helpers. Android system services are fetched by keys that StringLookup.decode
 * produces, then cast to ConnectivityManager, WifiManager or TelephonyManager. Connectivity checks
 * read NetworkCapabilities of the active network, and getActiveNetworkType falls back to the
 * NetworkInfo-based getNetworkType when the newer API is missing. Interface queries walk
 * NetworkInterface enumerations and return "" instead of throwing on most failures. The object
 * holds no state of its own.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.text2.StringLookup
import app.time.AppContextHolder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import kotlin.text.Charsets

object NetworkUtils {
    /**
     * Builds an uppercase hex string from each byte masked to 0..255, so byte -1 becomes 255 and
     * then "FF". Values below 16 first get an extra prefix from StringLookup, because
     * Integer.toHexString gives only one digit for them.
     */
    fun bytesToHex(bytes: ByteArray): String? {
        val sbHex = StringBuilder()
        var hexStr: String
        for (b in bytes) {
            val value = b.toInt() and 0xFF
            if (value < 16) sbHex.append(StringLookup.decode("", ""))
            hexStr = Integer.toHexString(value)
            sbHex.append(hexStr.uppercase(Locale.getDefault()))
        }
        return sbHex.toString()
    }

    /**
     * Uses the NetworkInfo API. A null active network and any type other than mobile or Wi-Fi both
     * return NONE.
     */
    fun getNetworkType(context: Context): app.network.NetworkType {
        val connMgr =
            context.getSystemService(StringLookup.decode("", "")) as ConnectivityManager
        val info = connMgr.activeNetworkInfo // 获取活动网络信息
        if (info == null) return app.network.NetworkType.NONE else when (info.type) {
            // 判断网络类型
            ConnectivityManager.TYPE_MOBILE -> return app.network.NetworkType.CELLULAR

            ConnectivityManager.TYPE_WIFI -> return app.network.NetworkType.WIFI
        }
        return app.network.NetworkType.NONE
    }

    /**
     * Requires AppContextHolder.appContext to be set, or the !! throws. Returns null when the
     * Wi-Fi manager has no connection info.
     */
    fun getWifiBssid(): String? {
        val wifi =
            AppContextHolder.appContext!!.applicationContext.getSystemService(StringLookup.decode("", "")) as WifiManager
        val wifiInfo = wifi.connectionInfo
        if (wifiInfo != null) {
            return wifiInfo.bssid
        }
        return null
    }

    /**
     * Returns the first non-loopback address of the requested family, in interface enumeration
     * order. Any exception is swallowed and "" is returned, as it is when nothing matches.
     */
    fun getLocalIpAddress(useIPv4: Boolean): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in interfaces) {
                val addrs: List<InetAddress> = Collections.list(ni.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // Treats any address text without a colon as IPv4.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                // For example, "fe80::1%wlan0" becomes "FE80::1".
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return (if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                )
                                    .uppercase(Locale.getDefault()))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Differs from getLocalIpAddress: it skips interfaces that are down or loopback, and only
     * SocketException is caught, so other exceptions propagate.
     */
    fun getIpAddress(useIPv4: Boolean = true): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            val iNetAddresses = LinkedList<InetAddress>()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        // addFirst reverses the collected order. If the enumeration yields A then
                        // B, B is tested first, so the last matching address found wins.
                        iNetAddresses.addFirst(addresses.nextElement())
                    }
                }
            }
            for (inetAddress in iNetAddresses) {
                if (!inetAddress.isLoopbackAddress) {
                    val sAddr = inetAddress.hostAddress
                    if (sAddr != null) {
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else if (!isIPv4) {
                            // Strips the zone index and uppercases with Locale.ROOT, so the result
                            // does not depend on the device locale.
                            val delim = sAddr.indexOf('%') // 丢弃ipv6的ip后缀 zone suffix
                            return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(
                                0,
                                delim
                            )
                                .uppercase(Locale.ROOT)
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * With a null name, the first enumerated interface is used. Otherwise only the interface whose
     * name matches case-insensitively is used. Exceptions and the case of no match both return "".
     */
    fun getMacAddress(interfaceName: String?): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (interfaceName != null) {
                    if (!nif.name.equals(interfaceName, ignoreCase = true)) continue
                }
                // A matched interface with no hardware address ends the search at once with "",
                // and later interfaces are not tried.
                val macBytes = nif.hardwareAddress ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    res1.append(
                        String.format(
                            StringLookup.decode("", ""),
                            b
                        )
                    )
                }
                // Removes the last character written by the per-byte format, leaving the bytes
                // joined without a trailing character.
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ex: Exception) {
        }
        return ""
    }

    /**
     * Maps the NetworkInfo subtype to a generation number. LTE, EVDO_0 and CDMA count only when
     * the network is not roaming. For example, LTE while roaming matches none of the branches and
     * yields 2.
     */
    fun getMobileNetworkGeneration(context: Context, networkInfo: NetworkInfo): Int {
        val type = networkInfo.subtype
        val tm =
            context.getSystemService(StringLookup.decode("", "")) as TelephonyManager
        val generation: Int
        if (type == TelephonyManager.NETWORK_TYPE_LTE && !tm.isNetworkRoaming) {
            // 4G LTE网络
            generation = 4
        } else if ((type == TelephonyManager.NETWORK_TYPE_UMTS
                    || type == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (type == TelephonyManager.NETWORK_TYPE_EVDO_0 && !tm.isNetworkRoaming))
        ) {
            // 3G网络
            generation = 3
        } else if (type == TelephonyManager.NETWORK_TYPE_GPRS
            || type == TelephonyManager.NETWORK_TYPE_EDGE
            || (type == TelephonyManager.NETWORK_TYPE_CDMA && !tm.isNetworkRoaming)
        ) {
            // 2G网络
            generation = 2
        } else {
            // Any subtype not listed above, including unknown ones, is reported as 2.
            generation = 2
        }
        return generation
    }

    /**
     * Cellular is checked before Wi-Fi, so a network with both transports reports CELLULAR. A
     * network with neither, such as Ethernet, reports NONE.
     */
    fun getActiveNetworkType(context: Context): app.network.NetworkType {
        val cm =
            context.getSystemService(StringLookup.decode("", "")) as ConnectivityManager
        try {
            if (cm.activeNetwork == null) return app.network.NetworkType.NONE
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return app.network.NetworkType.CELLULAR
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return app.network.NetworkType.WIFI
                }
            }
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            return getNetworkType(context)
        }
        return app.network.NetworkType.NONE
    }

    /**
     * Returns null if the charset name from StringLookup is unknown or the encoding throws.
     * Callers must handle that null.
     */
    fun stringToBytes(str: String): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val charset = Charset.forName(StringLookup.decode("", ""))
            bytes = str.toByteArray(charset)
        } catch (ignore: Exception) {
        }
        return bytes
    }

    /**
     * May return null when the Wi-Fi manager has no connection info. Unlike getWifiBssid, it takes
     * the context as a parameter rather than reading AppContextHolder.
     */
    fun getWifiInfo(context: Context): WifiInfo? {
        val wifi =
            context.applicationContext.getSystemService(StringLookup.decode("", "")) as WifiManager
        return wifi.connectionInfo
    }

    /**
     * Counts only Wi-Fi, cellular and Ethernet transports as connected. Null capabilities, for
     * example when there is no active network, give false.
     */
    fun isNetworkConnected(mContext: Context): Boolean {
        val cm =
            mContext.getSystemService(StringLookup.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return if (capabilities != null) {
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            false
        }
    }

    fun isCellularConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(StringLookup.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities == null) return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * Delegates to getActiveNetworkType, so an Ethernet-only connection also counts as unavailable
     * here.
     */
    fun isNetworkUnavailable(context: Context): Boolean {
        return (getActiveNetworkType(context) == app.network.NetworkType.NONE)
    }

    fun isWifiConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(StringLookup.decode("", "")) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities == null) return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

	/**
	 * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8. If the
	 * FileInputStream constructor throws, the IOException propagates and there is no stream to
	 * close.
	 */
	@Throws(IOException::class)
    fun readTextFile(filename: String?): String? {
        var skippedUTF8BOM = false
        val inStream = BufferedInputStream(FileInputStream(filename), 1024)
        try {
            val baStream = ByteArrayOutputStream(1024)
            val buffer = ByteArray(1024)
            var len: Int
            var dataLen = 0
            while ((inStream.read(buffer).also { len = it }) != -1) {
                // Checks for a three-byte UTF-8 byte order mark only on the first chunk, when
                // dataLen is still 0, and drops those three bytes from the output.
                if (dataLen == 0 && buffer[0] == 0xEF.toByte() && buffer[1] == 0xBB.toByte() && buffer[2] == 0xBF.toByte()) {
                    skippedUTF8BOM = true
                    baStream.write(buffer, 3, len - 3)
                } else {
                    baStream.write(buffer, 0, len)
                }
                // dataLen counts raw bytes read, including any skipped mark, so the mark check
                // cannot run again on later chunks.
                dataLen += len
            }
            val result =
                if (skippedUTF8BOM) String(baStream.toByteArray(), Charsets.UTF_8) else String(
                    baStream.toByteArray(), Charsets.UTF_8
                )
            return result
        } finally {
            // Errors from close are ignored, so they never replace the returned text or an
            // exception already in flight.
            try {
                inStream.close()
            } catch (e: Exception) {
            }
        }
    }
}
