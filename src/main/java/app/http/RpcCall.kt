package app.http

import app.request.HttpOptions
import com.google.gson.reflect.TypeToken
import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One call to the backend, built up before it runs: a protobuf message is posted as its bytes, named by the
 * X-Protobuf-Message header (its descriptor's full name); parameters without a message are posted as a form;
 * a call with neither is a GET.
 */
class RpcCall(private val path: String) {
    private var options: HttpOptions? = null
    private val query = mutableListOf<Pair<String, String>>()
    private val params = LinkedHashMap<String, Any?>()
    private var message: Message? = null

    fun build() = this

    fun withOptions(options: HttpOptions) = apply { this.options = options }

    fun addQuery(key: String, value: Any?) = apply { query += key to value.toString() }

    fun addParam(key: String, value: Any?) = apply { params[key] = value }

    fun withParams(params: Map<String, Any?>) = apply { this.params.putAll(params) }

    fun call(fields: Map<String, Any?>) = withParams(fields)

    fun execute(message: MessageOrBuilder) = apply { this.message = message as Message }

    fun execute(params: Map<String, Any?>) = withParams(params)

    /**
     * A flow that runs the call once, on the IO dispatcher, and emits its answer read as [type]: the text for
     * String, else the protobuf message of that class parsed from the bytes.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createFetchFlow(type: TypeToken<T>): Flow<T> = flow {
        val body = HttpClient.send(toRequest())
        emit(
            if (type.rawType == String::class.java) String(body, Charsets.UTF_8) as T
            else type.rawType.getMethod("parseFrom", ByteArray::class.java).invoke(null, body) as T
        )
    }.flowOn(Dispatchers.IO)

    private fun toRequest(): Request {
        val url = HttpClient.resolve(path).newBuilder()
        query.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val request = Request.Builder().url(url.build())
        options?.tag?.let { request.tag(it) }
        val message = message
        if (message != null) {
            request.header(MESSAGE_HEADER, message.descriptorForType.fullName)
            request.post(message.toByteArray().toRequestBody(PROTOBUF))
        } else if (params.isNotEmpty()) {
            val form = FormBody.Builder()
            params.forEach { (key, value) -> form.add(key, value?.toString() ?: "") }
            request.post(form.build())
        }
        return request.build()
    }

    companion object {
        const val MESSAGE_HEADER = "X-Protobuf-Message"
        private val PROTOBUF = "application/x-protobuf".toMediaType()
    }
}
