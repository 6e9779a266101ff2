/*
 * Reads the application Context from AppContextHolder again on every access.
 */
package app.core

import android.content.Context
import app.time.AppContextHolder

object AppContext {
    val instance: Context get() = AppContextHolder.getAppContext()
}
