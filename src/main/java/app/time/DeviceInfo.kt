/*
 * Reports the device brand and model from Build, plus an IP address and a MAC address read from
 * the Wi-Fi manager's current connection info.
 */
package app.time

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import app.text2.StringLookup

class DeviceInfo {

    fun getBrand(): String = Build.BRAND

    @Suppress("DEPRECATION")
    fun getIpAddress2(context: Context): String {
        val wife = context.applicationContext.getSystemService(StringLookup.decode("", "")) as WifiManager
        val wifiInfo = wife.connectionInfo
        val i = wifiInfo.ipAddress
        // The int holds the lowest octet first, so 0x0100A8C0 passes 192, 168, 0 and 1 in that
        // order.
        return String.format(StringLookup.decode("", ""), i and 0xff, i shr 8 and 0xff, i shr 16 and 0xff, i shr 24 and 0xff)
    }

    @Suppress("DEPRECATION")
    fun getMacAddress2(context: Context): String {
        val wife = context.applicationContext.getSystemService(StringLookup.decode("", "")) as WifiManager
        val wifiInfo = wife.connectionInfo
        return wifiInfo.macAddress
    }

    fun getModel(): String = Build.MODEL

}
