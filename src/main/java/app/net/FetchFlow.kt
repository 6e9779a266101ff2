/*
 * A top-level shortcut that asks the RpcCall for its fetch flow, passing the Gson TypeToken along.
 */
package app.net

import app.http.RpcCall
import com.google.gson.reflect.TypeToken

fun <T> fetchFlow(call: RpcCall, parser: TypeToken<T>) = call.createFetchFlow(parser)
