/*
 * Fills a Common.CommonParams message with request-wide fields gathered from SessionManager,
 * DeviceHelper, ChannelManager, the platform Build values and this app's PackageManager entry.
 * buildCommonParams reads each source in turn, writes the value into a fresh builder and returns
 * the built message, so every call reflects the current values. AppContextHolder.context must be
 * set before the call, because it is dereferenced with !! and a null would throw. AppRegistry
 * tracker mark and track calls are interleaved between the reads.
 */
package app.api

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.proto.Common
import app.channel.lookup.ChannelManager
import app.time.AppContextHolder
import Dddd114Ddd6.DeviceHelper
import Dddd114Ddd6.SessionManager
import registry.AppRegistry
import java.util.Locale

object CommonParamsBuilder {

    fun buildCommonParams(): Common.CommonParams {
        val builder = Common.CommonParams.newBuilder()

        // ✅ pkgname：为空时回退到当前应用包名
        AppRegistry.getTracker().mark()
        // Prefers the session's package name; only when that is null does it fall back to this
        // app's own package, so pkgname and fpkgname then hold the same value.
        val pkgName = SessionManager.getPkgName() ?: AppContextHolder.context!!.packageName
        builder.pkgname = pkgName

        // ✅ fpkgname：当前应用包名
        builder.fpkgname = AppContextHolder.context!!.packageName

        // ✅ 渠道 ID
        builder.apkchn = ChannelManager.getChannel()

        // ✅ Android 版本号
        val ovcode = Build.VERSION.SDK_INT
        // Kept in a local because the OAID check below compares against it.
        builder.ovcode = ovcode

        val packageManager: PackageManager = AppContextHolder.context!!.packageManager
        // Flags 0 request no extra package details; only the version code is read from the result.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)
        builder.avcode = packageInfo.versionCode

        // Model and brand are both lowercased using the device's default locale.
        builder.model = Build.MODEL.lowercase(Locale.getDefault())
        builder.maker = Build.BRAND.lowercase(Locale.getDefault())

        AppRegistry.getTracker().mark()
        builder.ldid = SessionManager.getLdid()

        AppRegistry.getTracker().mark()
        // Divides the session value by 1000; with an integral type this truncates, so 12345
        // becomes 12.
        builder.litm = SessionManager.getLitm() / 1000

        AppRegistry.getTracker().track()
        builder.hid = DeviceHelper.getHid()

        AppRegistry.getTracker().track()
        builder.setSid(DeviceHelper.getSid())

        // ✅ 设置 atm 和 atrb 字段
        AppRegistry.getTracker().track()
        builder.atm = DeviceHelper.getAtm()

        AppRegistry.getTracker().track()
        builder.atrb = DeviceHelper.getAtrb()

        // ✅ OAID：仅 API 28 及以上
        if (ovcode >= 28) {
            AppRegistry.getTracker().mark()
            if (SessionManager.getOaid() != null) {
                AppRegistry.getTracker().mark()
                // getOaid is called a second time here, and orEmpty turns a null from that second
                // read into an empty string.
                builder.oaid = SessionManager.getOaid().orEmpty()
            }
        }

        // ✅ 设备和系统信息
        AppRegistry.getTracker().mark()
        builder.romn = SessionManager.getRomn()

        AppRegistry.getTracker().mark()
        builder.romver = SessionManager.getRomver()

        AppRegistry.getTracker().mark()
        // A null MAC is passed to the setter as an empty string.
        builder.mac = SessionManager.getMac().orEmpty()

        AppRegistry.getTracker().mark()
        builder.anid = SessionManager.getAnid()

        // ✅ IMEI：为空时使用空字符串
        AppRegistry.getTracker().mark()
        builder.imei = SessionManager.getImei().orEmpty()

        AppRegistry.getTracker().mark()
        builder.ntv = SessionManager.getNtv()

        AppRegistry.getTracker().mark()
        builder.cntv = SessionManager.getCntv()

        AppRegistry.getTracker().mark()
        builder.cc = SessionManager.getCc()

        // ab is set only when DeviceHelper returns a config value; otherwise it keeps the
        // builder's default.
        DeviceHelper.getConfigValue()?.let { builder.ab = it }

        return builder.build()
    }
}
