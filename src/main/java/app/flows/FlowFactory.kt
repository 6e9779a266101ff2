package app.flows

import app.http.RpcCall
import app.types.TypeInfo

/** app.config2.FetchFlows under the parameter names its callers here use. */
object FlowFactory {
    fun <T> createFetchFlow(declaringClassName: String, method: String, returnType: TypeInfo<T>, call: RpcCall, responseType: TypeInfo<T>) =
        app.config2.createFetchFlow(declaringClassName, method, returnType, call, responseType)
}
