package adid.api

import android.annotation.SuppressLint

/** Reads Android system properties (android.os.SystemProperties is hidden API: reached by reflection). */
object PropertyReader {
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun get(key: String, defaultValue: String): String =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, defaultValue) as String
}
