package app.utils

import android.app.Activity

object ActivityUtils {
    // A translucent or floating window (its theme says so) may not fix its orientation on API 26
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs = activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent))
        try {
            return attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }
}
