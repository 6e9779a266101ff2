/*
 * Builds a server-to-server bid request from device, app and ad SDK data, posts it as JSON to a
 * bid endpoint, and parses the reply into a BidResponse. A second call posts callback data to the
 * URL carried inside that data. buildBidRequest gathers identifiers and the connection type
 * through the helper methods below. sendBidRequest serializes the result, Base64-decodes the
 * reply's data field and parses that as JSON a second time. Both network calls catch every
 * Exception, print it and disconnect, so callers see a failure only as a null response or as
 * nothing at all.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import app.config.AppContextUtil
import app.http.HttpClient
import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder
import com.qq.e.comm.managers.GDTAdSdk
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object GDTS2SRequest {

    @JvmField
    val tag: String = StringDecoder.decode("", "")

    @JvmField
    val bidUrl: String = HttpClient.resolve(StringDecoder.decode("", "")).toString()

    @JvmField
    val callbackUrl: String = HttpClient.resolve(StringDecoder.decode("", "")).toString()

    /**
     * Returns null when the status is not 200 or when any step throws, including a connection
     * error, malformed JSON or bad Base64 in the reply.
     */
    fun sendBidRequest(bidRequest: BidRequest): BidResponse? {
        var bidResponse: BidResponse? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(bidUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = StringDecoder.decode("", "")
            // doOutput must be true before outputStream is requested, otherwise the connection
            // refuses to send a body.
            connection.doOutput = true
            connection.doInput = true
            connection.useCaches = false
            
            // 设置请求头
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            // Both use blocks close the writer and the stream before responseCode is read, so the
            // whole JSON body has been written when the status is fetched.
            connection.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    val json = bidRequest.bidRequestToJson()
                    writer.write(json.toString())
                    writer.flush()
                }
            }

            // Only exactly 200 is accepted; any other status, even another 2xx such as 204, leaves
            // bidResponse null.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val response = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                // The reply is parsed twice: the outer envelope yields data.data, a Base64 string,
                // which is decoded as UTF-8 into the JSON that parseBidResponse reads.
                val bidResponseSource = JSONObject(response).parseBidResponseSource()
                // The ad markup is Base64-encoded JSON
                val adm = Base64Utils.decode(bidResponseSource.data.data).toString(Charsets.UTF_8)
                val admJson = JSONObject(adm)
                bidResponse = admJson.parseBidResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and after a caught exception, so the connection is released on both
            // paths.
            connection?.disconnect()
        }
        return bidResponse
    }

    /**
     * Returns nothing, so the caller cannot tell success from failure; errors are only printed.
     */
    fun sendBidCallback(bidCallbackData: BidCallbackData) {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(bidCallbackData.callbackUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = StringDecoder.decode("", "")
            connection.doOutput = true
            connection.doInput = true
            connection.useCaches = false

            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            connection.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    val json = bidCallbackData.toJson()
                    writer.write(json.toString())
                    writer.flush()
                }
            }

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                // The reply body is read and discarded, which drains the stream before disconnect.
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
        }
    }

    fun buildBidRequest(context: Context, positionId: String): BidRequest {
        // Each call creates fresh random identifiers for the request and its single impression,
        // with a decoded substring removed from each UUID text.
        val requestId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        val impId = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")

        // One impression per request, with a bid floor of 0.0 and the caller's positionId as
        // tagid.
        val imp = Imp(
            id = impId,
            bidfloor = 0.0f,
            bidfloorcur = StringDecoder.decode("", ""),
            tagid = positionId
        )
        val app = App(
            id = GdtS2SCustomerConfig.appId,
            bundle = context.packageName,
            name = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )

        val ua = WebSettings.getDefaultUserAgent(context)

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels

        val networkType = getConnectionType(context)
        val imei = context.getImei().toString()
        // Kept as the nullable value so that the hash below is taken from the raw IMEI rather than
        // from its string form.
        val rawImei = context.getImei()
        // The lowercased raw IMEI is hashed into hex and sent as didmd5.
        val cid = SecurityUtils.MD5.digest2HEX(rawImei?.lowercase())
        val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
        val model = android.os.Build.MODEL.lowercase(Locale.getDefault())
        val os = StringDecoder.decode("", "")
        val osv = getOsVersion()

        // oaid and android_id come from the app config; time_zone is the zone ID, for example
        // Europe/Berlin.
        val deviceExt = DeviceExt(
            oaid = AppContextUtil.getConfigOrDefault().config.oaid(),
            android_id = AppContextUtil.getConfigOrDefault().config.androidId(),
            time_zone = TimeZone.getDefault().id
        )
        // geo and ip are sent as null.
        val device = Device(
            ua = ua,
            geo = null,
            ip = null,
            w = width,
            h = height,
            connectiontype = networkType,
            ifa = imei,
            didmd5 = cid,
            make = brand,
            model = model,
            os = os,
            osv = osv,
            ext = deviceExt
        )

        val seat = listOf(StringDecoder.decode("", ""))

        // The buyer ID comes from the ad SDK manager, called with a null argument.
        val buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(null)
        // Whether the package can be resolved on this device
        val isPackageInstalled = runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.getOrNull() != null
        // SDK info is fetched per positionId, so each ad position can carry different values.
        val sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId)
        // Arguments are positional, so their order must match the Ext constructor.
        val ext = Ext(buyerId, isPackageInstalled, StringDecoder.decode("", ""), true, false, sdkInfo)

        return BidRequest(
            id = requestId,
            imp = listOf(imp),
            app = app,
            device = device,
            cur = seat,
            ext = ext
        )
    }

    // Maps the mobile network generation to the bid request's connection type code
    fun getNetworkType(context: Context): Int {
        // Returns 0 when the permission is not granted. With it granted, LTE gives 3, NR gives 4,
        // and any unlisted generation, such as CDMA, gives 9.
        val telephony = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        if (context.checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
            return when (telephony.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 1
                TelephonyManager.NETWORK_TYPE_UMTS -> 2
                TelephonyManager.NETWORK_TYPE_LTE -> 3
                TelephonyManager.NETWORK_TYPE_NR -> 4
                else -> 9
            }
        }
        return 0
    }

    /**
     * Starts from an empty string, which is returned unchanged when the permission is missing or
     * on API 29 and above.
     */
    fun Context.getImei(): String? {
        val telephony = getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        var result: String? = ""
        if (checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                // API 26 to 28 reads telephony.imei directly; older levels call a method by
                // reflection, and an exception there propagates to the caller.
                result = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    telephony.imei
                } else {
                    TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode("", "")).invoke(telephony) as String
                }
            }
        }
        return result
    }

    /**
     * Wi-Fi maps to 5 and Ethernet to 6. Cellular is delegated to getNetworkType and yields 0 to 4
     * or 9, and a missing network yields 9. Wi-Fi is tested first, so a network that reports both
     * Wi-Fi and cellular yields 5.
     */
    fun getConnectionType(context: Context): Int {
        val connectivityManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 5
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> getNetworkType(context)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> 6
                else -> 9
            }
        } else {
            // Below API 29 the older activeNetworkInfo type is used, with the same mapping as
            // above.
            val networkInfo = connectivityManager.activeNetworkInfo
            when {
                networkInfo?.type == ConnectivityManager.TYPE_WIFI -> 5
                networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> getNetworkType(context)
                networkInfo?.type == ConnectivityManager.TYPE_ETHERNET -> 6
                else -> 9
            }
        }
    }

    /**
     * API 24 to 34 map to fixed decoded strings; any other level, such as 35, falls back to
     * Build.VERSION.RELEASE.
     */
    fun getOsVersion(): String {
        return when (android.os.Build.VERSION.SDK_INT) {
            24 -> StringDecoder.decode("", "")
            25 -> StringDecoder.decode("", "")
            26 -> StringDecoder.decode("", "")
            27 -> StringDecoder.decode("", "")
            28 -> StringDecoder.decode("", "")
            29 -> StringDecoder.decode("", "")
            30 -> StringDecoder.decode("", "")
            31 -> StringDecoder.decode("", "")
            32 -> StringDecoder.decode("", "")
            33 -> StringDecoder.decode("", "")
            34 -> StringDecoder.decode("", "")
            else -> android.os.Build.VERSION.RELEASE
        }
    }
}
