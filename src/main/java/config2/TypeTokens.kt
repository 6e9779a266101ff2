/*
 * Forwards typeTokenOf to app.config2, returning the Gson TypeToken it builds.
 */
package config2

import com.google.gson.reflect.TypeToken

fun <T> typeTokenOf(type: Class<T>): TypeToken<T> = app.config2.typeTokenOf(type)
