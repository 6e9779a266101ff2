package app.net2

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Plain HTTP GET calls for ServerClock's time sync. */
object HttpClient {
    private val okHttp = OkHttpClient()

    val client: HttpClient get() = this

    fun request(url: String): Call = okHttp.newCall(Request.Builder().url(url).build())
}
