/*
 * Hands callers the AppContextHolder singleton itself through getInstance.
 */
package AppContexts

import app.time.AppContextHolder

object ContextHolder {
    fun getInstance(): AppContextHolder = AppContextHolder
}
