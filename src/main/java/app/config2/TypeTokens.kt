/*
 * Builds Gson TypeTokens either from a Class or from a reified type parameter.
 */
package app.config2

import com.google.gson.reflect.TypeToken

fun <T> typeTokenOf(type: Class<T>): TypeToken<T> = TypeToken.get(type)

inline fun <reified T> typeTokenOf(): TypeToken<T> = object : TypeToken<T>() {}
