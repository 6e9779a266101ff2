package app.display

import android.annotation.SuppressLint
import android.content.Context

/** Screen sizes in pixels, from the display metrics and the system's status-bar height. */
object ScreenUtils {

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
    fun screenWidth(context: Context) = getScreenWidth(context)
    fun getWidth(context: Context) = getScreenWidth(context)

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
