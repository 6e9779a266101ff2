/*
 * Holds one shared Context; getAppContext and context throw NullPointerException until
 * setAppContext has stored it.
 */
package app.time

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    /**
     * The renamed getter avoids a JVM signature clash with the getAppContext() function.
     */
    @get:JvmName("appContextOrNull")
    var appContext: Context? = null
        private set

    fun getAppContext(): Context = appContext!!

    fun setAppContext(context: Context) {
        appContext = context
    }

    val context: Context get() = getAppContext()

}
