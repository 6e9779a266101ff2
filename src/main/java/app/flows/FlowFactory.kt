package app.flows

import app.http.RpcCall
import com.google.gson.reflect.TypeToken

/** app.config2.FetchFlows under the parameter names its callers here use. */
object FlowFactory {
    fun <T> createFetchFlow(declaringClassName: String, method: String, returnType: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>) =
        app.config2.createFetchFlow(declaringClassName, method, returnType, call, responseType)
}
