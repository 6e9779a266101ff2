/*
 * Reads string meta-data from the app's manifest and supplies a fallback for null or empty
 * strings.
 */
package app.time

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun readMetaData(ctx: Context?, key: String?): String? {
    var result: String? = null
    // Returns null for a null context, an empty key, missing meta-data, a non-string value, or an
    // unknown package name.
    if (ctx != null && !TextUtils.isEmpty(key)) {
        try {
            val packageManager =
                ctx.packageManager?.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            if (packageManager?.metaData != null) {
                result = packageManager.metaData.getString(key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    return result
}

/**
 * A whitespace-only string such as " " is not empty, so it is returned unchanged.
 */
fun String?.orDefault(defaultValue: String) = if (this == null || this.isEmpty()) {
    defaultValue
} else {
    this
}
