package extensions

import app.http.RpcCall
import app.types.TypeInfo

fun <T> toFlow(url: String, method: String, typeToken: TypeInfo<T>, postBody: RpcCall, fallbackTypeToken: TypeInfo<T>) =
    app.config2.createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)
