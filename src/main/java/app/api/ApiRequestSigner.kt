/*
 * Builds signed RPC requests from protobuf messages. buildSignature prints the message to JSON,
 * lifts the fields of one nested object up to the top level, and collects every field into a
 * key-sorted map. Entry.HeartBeat then hashes that map, and the first 15 characters of its result
 * become the signature. createRequest and createFeeRequest attach a packageName:versionCode
 * parameter and a parameter made of elapsed seconds followed by the signature, then execute the
 * call with the same message. AppContextHolder.appContext must be set before signing or building
 * any request, because each use asserts it is non-null.
 */
package app.api

import app.http.HttpClient
import app.http.RpcCall
import app.request.HttpOptions
import app.store2.TimeSource
import app.text2.StringDecoder
import app.time.AppContextHolder
import app.time.decryptAesCbc
import app.urls.DefaultBaseUrl
import app.urls.NamedBaseUrl

import com.google.okhtp3ex.Entry

import java.util.SortedMap

import okio.ByteString.Companion.encodeUtf8

import org.json.JSONObject

/**
 * Every field below is computed once, when the object is first initialized, and is shared by all
 * callers.
 */
object ApiRequestSigner {
    @JvmField
    val API_VALUE_1 = StringDecoder.decode("", "")
    @DefaultBaseUrl
    @JvmField
    val BASE_URL = StringDecoder.decode("", "")
    @NamedBaseUrl(name = "TestBaseUrl")
    @JvmField
    val TEST_BASE_URL = StringDecoder.decode("", "")
    @NamedBaseUrl(name = "BaseFeeUrl")
    @JvmField
    val BASE_FEE_URL = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_2 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_3 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_4 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_5 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_6 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_7 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_8 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_9 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_10 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_11 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_12 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_13 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_14 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_15 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_16 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_17 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_18 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_19 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_20 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_21 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_22 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_23 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_24 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_25 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_26 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_27 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_28 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_29 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_30 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_31 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_32 = StringDecoder.decode("", "")
    @JvmField
    val API_VALUE_33 = StringDecoder.decode("", "")

    /**
     * Passes the input and the value returned by Entry.decode() to decryptAesCbc, so the output
     * depends entirely on that helper.
     */
    @JvmStatic
    fun decrypt(str: String): String = decryptAesCbc(str, Entry.decode())


    @JvmStatic
    fun md5Hex(src: String): String? {
        // Hashes the UTF-8 bytes, and okio's hex() yields 32 lowercase hex characters.
        return src.encodeUtf8().md5().hex()
    }


    /** 构造签名字符串 */
    fun buildSignature(message: com.google.protobuf.MessageOrBuilder): String {
        // Default-valued fields are printed as well, so the signed key set does not change when a
        // field holds 0, false or an empty string. Field names are kept as written in the .proto
        // file rather than converted to lowerCamelCase.
        var s = com.google.protobuf.util.JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()
            .print(message)

        // Keys are ordered by natural String order, so the signing input does not depend on JSON
        // key order. For example, keys "b" then "a" are signed as a, b.
        val treeMap = sortedMapOf<String, Any>()
        val json = JSONObject(s.toString())

        val iter = json.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            // The fields of one nested object go into the same map as the top-level fields. A
            // duplicate key from either level overwrites the earlier entry. getJSONObject throws
            // if that value is not an object.
            if (key == StringDecoder.decode("", "")) {
                // 展开该嵌套对象的字段
                val inner = json.getJSONObject(key)
                val keys2 = inner.keys()
                while (keys2.hasNext()) {
                    val ik = keys2.next()
                    // Values are stored as text, so nested arrays or objects become their JSON
                    // string form.
                    treeMap[ik] = inner[ik].toString()
                }
            } else {
                treeMap[key] = json[key].toString()
            }
        }
        // substring throws if the HeartBeat result is shorter than 15 characters.
        return computeHeartBeat(treeMap).substring(0, 15)
    }

    fun computeHeartBeat(paramsMap: SortedMap<String, Any>): String {
        // Throws NullPointerException if the app context has not been set.
        return Entry.HeartBeat(AppContextHolder.appContext!!, paramsMap)
    }

    /**
     * The first query value pairs this app's own package name with its versionCode, for example
     * "pkg:42".
     */
    fun createFeeRequest(
        api: String,
        message: com.google.protobuf.MessageOrBuilder
    ): RpcCall {
        val signature = buildSignature(message)
        // elapsedSinceSync() / 1000 is integer division. For example, 12345 ms becomes "12", and
        // the 15-character signature follows with no separator.
        return HttpClient.DEFAULT_CLIENT
            .newRequest(api)    // 1。构建请求方法
            .withOptions(HttpOptions(null))     //2。加一个空Options选项
            .addQuery(
                StringDecoder.decode("", ""), //3。添加包名和应用中的Version相关的参数
                "${AppContextHolder.appContext!!.packageName}:${
                    AppContextHolder.appContext!!.packageManager.getPackageInfo(
                        AppContextHolder.appContext!!.packageName,
                        0
                    ).versionCode
                }"
            )
            .addQuery(
                StringDecoder.decode("", ""), // 4。 添加时间和签名相关的参数
                "${TimeSource.elapsedSinceSync() / 1000}$signature"
            )
            .execute(message) // 5。执行请求
    }

    /**
     * Matches createFeeRequest except for the extra build() step after newRequest, before the
     * options and queries are added.
     */
    fun createRequest(api: String, message: com.google.protobuf.MessageOrBuilder): RpcCall {
        val signature = buildSignature(message)
        return HttpClient.DEFAULT_CLIENT
            .newRequest(api)    // 1。构建请求方法
            .build()
            .withOptions(HttpOptions(null))     //2。加一个空Options选项
            .addQuery(
                StringDecoder.decode("", ""), //3。添加包名和应用中的Version相关的参数
                "${AppContextHolder.appContext!!.packageName}:${
                    AppContextHolder.appContext!!.packageManager.getPackageInfo(
                        AppContextHolder.appContext!!.packageName,
                        0
                    ).versionCode
                }"
            )
            .addQuery(
                StringDecoder.decode("", ""), // 4。 添加时间和签名相关的参数
                "${TimeSource.elapsedSinceSync() / 1000}$signature"
            )
            .execute(message) // 5。执行请求
    }
}
