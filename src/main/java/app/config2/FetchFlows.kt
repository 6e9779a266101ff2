package app.config2

import app.http.RpcCall
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow

/**
 * The fetch flows: each runs its call once and emits the answer read as the type token. The two leading strings
 * and the second token only keep the callers' signature (the call carries its own path and method).
 */
object FetchFlows {
    fun <T> createFetchFlow(
        url: String,
        method: String,
        typeToken: TypeToken<T>,
        postBody: RpcCall,
        fallbackTypeToken: TypeToken<T>
    ): Flow<T> = postBody.createFetchFlow(typeToken)

    fun <T> fetchFlow(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
        createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)

    fun <T> toFlow(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
        createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)

    fun <T> create(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
        createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)

    fun <T> fetchConfigFlowPlain(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
        createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)

    fun <T> toFlow(call: RpcCall, parser: TypeToken<T>) = call.createFetchFlow(parser)

    fun <T> asFlow(call: RpcCall, parser: TypeToken<T>) = call.createFetchFlow(parser)
}

typealias FetchFlowFactory = FetchFlows

typealias FlowFactory = FetchFlows

fun <T> createFetchFlow(url: String, method: String, typeToken: TypeToken<T>, postBody: RpcCall, fallbackTypeToken: TypeToken<T>) =
    FetchFlows.createFetchFlow(url, method, typeToken, postBody, fallbackTypeToken)

fun <T> RpcCall.toFlow(parser: TypeToken<T>) = createFetchFlow(parser)
