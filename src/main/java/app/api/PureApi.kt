/*
 * Builds a request parameter map, signs it with an MD5 hash and sends it in a coroutine scoped to
 * the process lifecycle. requestPure merges caller entries over the base entries from
 * buildBaseParams, then adds the signature from computeSignature. createRequest produces the call
 * that FetchFlows turns into a flow of JSON strings. A response with code 200 passes its data to
 * the callback; any other parsed response reports its message instead.
 */
package app.api

import http.HttpClient
import http.RpcCall
import registry.AppRegistry
import logging.Logger
import config.ConfigKey
import app.config2.FetchFlows
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import app.store2.TimeSource
import app.text2.Decoder
import app.time.AppContextHolder
import app.time.ErrorReporter
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8

object PureApi {
    @JvmField
    val baseUrlKey: String = Decoder.decode("", "")

    @JvmField
    val appIdKey: String = Decoder.decode("", "")

    @JvmField
    val channelNameKey: String = Decoder.decode("", "")

    @JvmField
    val sdkVersionKey: String = Decoder.decode("", "")
    @JvmField
    val sdkFlavorKey: String = Decoder.decode("", "")

    @JvmField
    val tokenKeyString: String = Decoder.decode("", "")
    @JvmField
    val deviceKeyString: String = Decoder.decode("", "")
    @JvmField
    val packageNameKeyString: String = Decoder.decode("", "")
    @JvmField
    val appSecretString: String = Decoder.decode("", "")
    @JvmField
    val osVersionKeyString: String = Decoder.decode("", "")

    @JvmField
    val accessTokenKeyString: String = Decoder.decode("", "")
    @JvmField
    val sessionKeyString: String = Decoder.decode("", "")

    @JvmField
    val userIdKeyString: String = Decoder.decode("", "")
    @JvmField
    val timestampKeyString: String = Decoder.decode("", "")

    @JvmField
    val channelKeyString: String = Decoder.decode("", "")
    @JvmField
    val localeKeyString: String = Decoder.decode("", "")

    /**
     * The prefix and suffix wrap the string that computeSignature hashes, and the prefix is also
     * stored as a value by buildBaseParams.
     */
    @JvmField
    val signKeyString: String = Decoder.decode("", "")
    @JvmField
    val signSuffixString: String = Decoder.decode("", "")
    @JvmField
    val signPrefixString: String = Decoder.decode("", "")

    /**
     * The ConfigKey annotation attaches a configuration name to this value.
     */
    @JvmField
    @ConfigKey(
        name = "TestPureUrl"
    )
    val testPureUrl: String = Decoder.decode("", "")

    @JvmField
    @ConfigKey(
        name = "PureUrl"
    )
    val pureUrl: String = Decoder.decode("", "")

    @JvmField
    val baseUrl: String = Decoder.decode("", "")

    @JvmField
    val pureRequestKey: String = Decoder.decode("", "")

    fun requestPure(onResponse: (LocationInfo?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params[Decoder.decode("", "")] = ""

        val finalParams = buildBaseParams(params)
        // The signature is computed before its own entry is added, so the signed string never
        // contains the signature.
        finalParams[Decoder.decode("", "")] = computeSignature(finalParams)

        val owner = ProcessLifecycleOwner.get()
        // The scope comes from the process-wide lifecycle owner rather than a screen, so the
        // request is not tied to any single view.
        val coroutineScope = LifecycleScopes.lifecycleScopeOf("", "", owner, owner)
        coroutineScope.launch {
            val request = createRequest(Decoder.decode("", ""), finalParams)
            val typeToken = typeTokenOf(String::class.java)
            val flow: Flow<String> = FetchFlows.createFetchFlow("", "", typeToken, request, typeToken)
            // failures of the request are ignored
            flow.catch { }.collect { json ->
                val batteryInfoResponse = parseBatteryInfo(json)
                // A null parse result fails this check and falls through to the error branch,
                // which then reports a null message.
                if (batteryInfoResponse?.code == 200) {
                    val locationInfo = batteryInfoResponse.data
                    Logger.get(Decoder.decode("", "")).info(Decoder.decode("", "") + locationInfo)
                    onResponse(locationInfo)
                } else {
                    val msg = batteryInfoResponse?.msg
                    ErrorReporter.report(msg)
                }
            }
        }
    }

    /**
     * Takes pairs in key order, skips two keys, and joins the rest as key=value&. For example, a=1
     * and b=2 become "a=1&b=2&", which trims to "a=1&b=2". The result is prefix + pairs + the
     * value of one key + suffix, hashed as MD5 and returned as lowercase hex.
     */
    fun computeSignature(pureRequestBody: LinkedHashMap<String, Any?>): String {
        val sortedMap = pureRequestBody.toSortedMap()
        var sign = ""
        sortedMap.forEach { (key, value) ->
            if (key != Decoder.decode("", "") && key != Decoder.decode("", "")) {
                sign = StringBuilder(sign).append(key).append('=').append(value).append('&').toString()
            }
        }
        // Drops the trailing '&'. At least one pair must be appended, otherwise substring(0, -1)
        // throws.
        sign = sign.substring(0,sign.length - 1)

        // If the looked-up key is absent, Kotlin string concatenation inserts the text "null".
        val rawString = signPrefixString + sign + sortedMap[Decoder.decode("", "")] + signSuffixString
        return rawString.encodeUtf8().md5().hex()
    }

    /**
     * The timestamp is whole seconds. The token falls back to the package name when the session
     * has none. Every context access uses !!, so this throws if no context has been set.
     */
    fun buildBaseParams(params: Map<String, Any?>?): LinkedHashMap<String, Any?> {
        val base = linkedMapOf<String, Any?>(
            Decoder.decode("", "") to signPrefixString,
            Decoder.decode("", "") to (TimeSource.currentTimeMillis() / 1000),
            Decoder.decode("", "") to (AppRegistry.getInstance().sessionManager().getToken() ?: AppContextHolder.context!!.packageName),
            Decoder.decode("", "") to AppContextHolder.context!!.packageName,
            Decoder.decode("", "") to AppContextHolder.context!!.packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0).versionCode,
        )
        // putAll runs after the base entries, so a caller entry with the same key replaces the
        // base value.
        params?.let { base.putAll(it) }
        return base
    }

    /**
     * Builds the call for the given api path and executes it with params. requestPure hands the
     * result to FetchFlows.
     */
    fun createRequest(api: String, params: Map<String, Any?>): RpcCall {
        return HttpClient
            .request(api)
            .build()
            .execute(params)
    }
}
