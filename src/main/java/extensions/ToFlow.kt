/*
 * Builds a fetch flow by passing the url, method, body and both type tokens unchanged to
 * createFetchFlow.
 */
package extensions

import app.http.RpcCall
import com.google.gson.reflect.TypeToken

fun <T> toFlow(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
    app.config2.createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)
