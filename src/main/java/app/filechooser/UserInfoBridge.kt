/*
 * Exposes one JavaScript-callable method that returns a JSON string with the device identifier,
 * read after an AppRegistry refresh, and a string resource from the shared context; any exception
 * yields an empty string instead.
 */
package app.filechooser

import android.webkit.JavascriptInterface
import Dooo9ooD388.ContextHolder
import Dddd114Ddd6.DeviceHelper
import app.registry.AppRegistry
import app.text2.StringLookup
import com.app.mobile.ui.core.R
import org.json.JSONObject

/**
 * JS 交互桥接对象
 */
class UserInfoBridge {

    @JavascriptInterface
    fun getUserInfo(): String = try {
        val obj = JSONObject()
        val f = StringLookup.lookup("", "")
        AppRegistry.getInstance().refresh()
        obj.put(f, DeviceHelper.deviceId().toString())
        obj.put(StringLookup.lookup("", ""),
            ContextHolder.lazy.getContext().resources.getString(R.string.A836dddddA9))
        obj.toString()
    } catch (e: Exception) {
        ""
    }
}
