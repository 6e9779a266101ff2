/*
 * Forwards to app.config2.createFetchFlow with the same arguments, so config2 callers need no
 * import.
 */
package config2

import app.http.RpcCall
import com.google.gson.reflect.TypeToken

fun <T> fetchLatest(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
    app.config2.createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)
