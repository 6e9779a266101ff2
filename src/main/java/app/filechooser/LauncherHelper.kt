/*
 * Reads the home URL from a string resource and either builds or directly opens a WebPageActivity
 * for it. A byte payload is attached only when ConfigFlow.crosswordConfigFlow returns true for
 * that URL. buildIntent and showPrompt run the same check with the same arguments, so both take
 * the same branch. buildPayloadBytes refreshes AppRegistry before reading the device identifier.
 */
package app.filechooser

import android.content.Context
import android.content.Intent
import app.device.ConfigFlow
import Dddd114Ddd6.DeviceHelper
import app.registry.AppRegistry
import app.text2.StringLookup
import app.web.WebPageActivity
import com.app.mobile.ui.core.R

/**
 * H5 页面启动辅助，封装 WebPageActivity 的启动逻辑。
 *
 * 根据条件构建启动 Intent，可携带参数载荷。
 */
object LauncherHelper {

    @JvmField
    val TAG: String = StringLookup.lookup("", "")

    /**
     * 根据条件创建启动 Intent，不直接启动。
     *
     * @param context 调用方上下文
     * @return 构建好的 Intent
     */
    fun buildIntent(context: Context): Intent {
        val homeUrl = context.resources.getString(R.string.A9635Akkkkk)
        // The home URL is passed twice with fixed flags, and any change here must be mirrored in
        // showPrompt so both entry points keep choosing the same branch.
        return if (ConfigFlow.crosswordConfigFlow("", "", homeUrl, "", "", homeUrl, false, 2, null)) {
            WebPageActivity.launcher.createIntent(context, homeUrl, payload = buildPayloadBytes())
        } else {
            WebPageActivity.launcher.createIntent(context, homeUrl)
        }
    }

    /**
     * 根据条件决定是否携带参数启动 H5 页面。
     *
     * @param context 调用方上下文
     */
    fun showPrompt(context: Context) {
        val homeUrl = context.resources.getString(R.string.A9635Akkkkk)
        if (ConfigFlow.crosswordConfigFlow("", "", homeUrl, "", "", homeUrl, false, 2, null)) {
            WebPageActivity.launcher.open(context, homeUrl, payload = buildPayloadBytes())
        } else {
            WebPageActivity.launcher.open(context, homeUrl)
        }
    }

    /**
     * 拼接 device 标识等字段并编码为 UTF-8 字节数组。
     */
    fun buildPayloadBytes(): ByteArray {
        AppRegistry.getInstance().refresh()
        val deviceId = DeviceHelper.deviceId().toString()
        val keyDevice = StringLookup.lookup("", "")
        val keyChannel = StringLookup.lookup("", "")
        // The order is fixed: three looked-up pieces interleave with the two keys, and the device
        // identifier comes last, encoded as UTF-8.
        return (StringLookup.lookup("", "") + keyDevice + StringLookup.lookup("", "") +
            keyChannel + StringLookup.lookup("", "") + deviceId).toByteArray(Charsets.UTF_8)
    }
}
