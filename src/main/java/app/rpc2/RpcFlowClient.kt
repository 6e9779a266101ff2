package app.rpc2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call

/** Runs a call when the flow is collected and emits its body: as text for String, else parsed by Gson. */
object RpcFlowClient {
    private val gson = Gson()

    fun <T> asFlow(call: Call, type: TypeToken<T>): Flow<T> = flow {
        val body = call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            response.body!!.string()
        }
        @Suppress("UNCHECKED_CAST")
        emit(if (type.rawType == String::class.java) body as T else gson.fromJson(body, type))
    }.flowOn(Dispatchers.IO)
}
