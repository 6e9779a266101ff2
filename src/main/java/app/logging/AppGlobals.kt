package app.logging

import android.content.Context
import app.time.AppContextHolder

// The app context under the name WeChatLoginHelper reads it by
object AppGlobals {
    val context: Context? get() = AppContextHolder.appContext
}
