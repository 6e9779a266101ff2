package app.net

import app.http.RpcCall
import app.types.TypeInfo

fun <T> fetchFlow(call: RpcCall, parser: TypeInfo<T>) = call.createFetchFlow(parser)
