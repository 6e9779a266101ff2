/*
 * Exposes the application context held by AppContextHolder, plus several accessors that all return
 * this same object.
 */
package Dooo9ooD388

import android.content.Context
import app.time.AppContextHolder

/** The application context (held by [AppContextHolder]) under the names these callers use. */
object ContextHolder {
    /**
     * The JvmName renames keep these property getters from clashing on the JVM with the
     * getInstance, getLazy and getAppContext functions.
     */
    @get:JvmName("instanceValue")
    val instance: ContextHolder get() = this
    @get:JvmName("lazyValue")
    val lazy: ContextHolder get() = this
    fun get(): ContextHolder = this
    fun getLazy(): ContextHolder = this
    fun getInstance(): ContextHolder = this

    @get:JvmName("appContextValue")
    val appContext: Context get() = AppContextHolder.getAppContext()
    fun getAppContext(): Context = appContext
    fun getContext(): Context = appContext
}
