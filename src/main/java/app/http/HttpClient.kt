package app.http

import app.api.ApiRequestSigner
import app.urls.DefaultBaseUrl
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's HTTP client. Paths resolve against the base URL that ApiRequestSigner's [DefaultBaseUrl] field holds;
 * where that is hidden (""), against the `app.backend.url` setting (a system property), by default a server on
 * this machine.
 */
object HttpClient {
    const val BACKEND_URL_SETTING = "app.backend.url"
    const val DEFAULT_BACKEND_URL = "http://127.0.0.1:18080/"

    private val okHttp = OkHttpClient()

    val baseUrl: String
        get() = (defaultBaseUrlField.get(null) as String).ifEmpty { System.getProperty(BACKEND_URL_SETTING, DEFAULT_BACKEND_URL) }

    private val defaultBaseUrlField by lazy {
        ApiRequestSigner::class.java.declaredFields.first { it.isAnnotationPresent(DefaultBaseUrl::class.java) }
    }

    @JvmField
    val DEFAULT_CLIENT = this
    val instance get() = this
    val client get() = this
    val api get() = this

    fun newRequest(path: String) = RpcCall(path)
    fun request(path: String) = newRequest(path)
    fun listen(path: String) = newRequest(path)
    fun rpc(path: String) = newRequest(path)
    fun endpoint(path: String) = newRequest(path)

    fun resolve(path: String): HttpUrl = baseUrl.toHttpUrl().resolve(path) ?: throw IOException("bad path: $path")

    /** Runs [request] and answers its body; an answer other than 2xx is an error. */
    fun send(request: Request): ByteArray =
        okHttp.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            response.body!!.bytes()
        }
}
