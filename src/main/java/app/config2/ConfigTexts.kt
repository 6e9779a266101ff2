/*
 * Turns a string resource id into its text, using the context held by ContextHolder.
 */
package app.config2

import AppContexts.ContextHolder

object ConfigTexts {
    const val BASE_ID = 10000

    fun getText(configId: Int): String {
        return ContextHolder.getInstance().context.getString(configId)
    }
}
