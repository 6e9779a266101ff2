/*
 * Base class for ad loaders that load through the mediation SDK's TTAdNative. It waits until the
 * SDK and adapter are ready, then breaks load outcomes down into per-network error reports.
 * onAdShown checks TTAdSdk.isSdkReady and TikTokAdapter.initSuccess: when both are ready it calls
 * the subclass's loadAd, a false init fails with ErrorCode9007, and anything else logs and polls
 * through retryTask on the main handler every 200 ms. Both onLoadFailed and reportMediationResult
 * turn their results into MediationUnit records for handleUnit, which reports only units whose
 * name maps to platform id 1.
 */
package ad.feed2

import androidx.annotation.CallSuper
import ad.feed.Appenders
import ad.feed.IntAppenders
import ad.platform.PlatformRegistry
import android.os.Handler
import android.os.Looper
import app.ad.error.ApiError
import app.ad.error.ErrorCode9007
import app.ads.api.AdInfo
import app.ads.api.BaseAdController
import app.ads.platform.PlatformConfig
import app.config.AppContextUtil
import app.config.MessageFormatter
import app.config.NumberParser
import app.log.Log2
import app.text2.StringLookup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.json.JSONArray

abstract class MediationAdLoader(adInfo: AdInfo) : BaseAdController(adInfo) {
    /**
     * Created once, on first access, from whatever activity the activity provider reports at that
     * moment; a later change of activity does not rebuild it.
     */
    val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(AppContextUtil.getConfigOrDefault().activityProvider?.currentActivity)
    }

    /**
     * Bound to the main looper, so retryTask and each of its re-posts run on the UI thread.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Re-posts itself every 200 ms until the SDK is ready or its initialisation has failed.
    val retryTask: Runnable by lazy {
        // An object expression rather than a lambda, so that `this` inside run is the Runnable
        // itself and can be posted again.
        object : Runnable {
            override fun run() {
                // initSuccess is a nullable Boolean, so null fails this test and falls through to
                // the waiting branch, the same as an SDK that is not ready.
                if (TTAdSdk.isSdkReady() && TikTokAdapter.initSuccess == true) {
                    loadAd()
                } else if (TikTokAdapter.initSuccess == false) {
                    // Ends the polling: this branch does not post again, so the failure is
                    // reported once per chain.
                    onLoadFailed(ErrorCode9007())
                } else {
                    val logWriter = Log2.Logger
                    val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))
                    val sb = StringBuilder()
                    sb.append(StringLookup.Table.lookup("", ""))
                    // Both parts may be appended when the SDK is not ready and init has not
                    // finished either.
                    if (!TTAdSdk.isSdkReady()) {
                        sb.append(StringLookup.Table.lookup("", ""))
                    }
                    if (TikTokAdapter.initSuccess == null) {
                        sb.append(StringLookup.Table.lookup("", ""))
                    }
                    logger.record(sb.toString())

                    // Keeps polling while initSuccess is null, or while it is true but the SDK is
                    // not yet ready.
                    mainHandler.postDelayed(this, 200L)
                }
            }
        }
    }

    abstract fun createAdSlot(): AdSlot
    abstract fun loadAd()

    /**
     * Overrides must call super, because this method is what starts the load. It makes the same
     * three-way decision as retryTask, and on the waiting path it hands over to retryTask.
     */
    @CallSuper
    override fun onAdShown() {
        super.onAdShown()
        if (TTAdSdk.isSdkReady() && TikTokAdapter.initSuccess == true) {
            loadAd()
        } else if (TikTokAdapter.initSuccess == false) {
            onLoadFailed(ErrorCode9007())
        } else {
            val logWriter = Log2.Logger
            val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))
            val sb = StringBuilder()
            sb.append(StringLookup.Table.lookup("", ""))
            if (!TTAdSdk.isSdkReady()) {
                sb.append(StringLookup.Table.lookup("", ""))
            }
            if (TikTokAdapter.initSuccess == null) {
                sb.append(StringLookup.Table.lookup("", ""))
            }
            logger.record(sb.toString())

            mainHandler.postDelayed(retryTask, 200L)
        }
    }

    /**
     * Runs super first, logs the raw message, then tries to read the message as per-network
     * results.
     */
    override fun onLoadFailed(adError: ApiError) {
        super.onLoadFailed(adError)
        val logWriter = Log2.Logger
        val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))
        logger.log(StringLookup.Table.lookup("", "") + adError.message)
        // The error message may carry a JSON array of per-network load results.
        try {
            val originString: String? = adError.message
            // Any exception here, including a message that is not a JSON array, silently ends
            // parsing; units handled before it stay handled.
            val jsonArray = JSONArray(originString)
            var i: Int
            if (jsonArray.length() > 0) {
                i = jsonArray.length()
                for (i2 in 0 until i) {
                    // For an element that is not an object, this gives null, and the next call
                    // then throws into the catch below, which skips the remaining elements.
                    val jsonObject = jsonArray.optJSONObject(i2)
                    val adCode = jsonObject.optString(StringLookup.Table.lookup("", ""))
                    val adnName = jsonObject.optString(StringLookup.Table.lookup("", ""))
                    val adType = jsonObject.optString(StringLookup.Table.lookup("", ""))
                    // optInt yields 0 when the key is missing or not numeric, so such a unit is
                    // treated as having no error code.
                    val errCode = jsonObject.optInt(StringLookup.Table.lookup("", ""))
                    val errMsg = jsonObject.optString(StringLookup.Table.lookup("", ""))

                    val adInfo = MediationUnit(adCode, adnName, adType, errCode, errMsg)
                    // This failure path always uses the non-bidding branch of handleUnit.
                    handleUnit(adInfo, bidding = false)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Units with a null network name, or a name that mapSdkNameToId does not recognise, get id 0
     * and are dropped without logging.
     */
    fun handleUnit(adInfo: MediationUnit, bidding: Boolean) {
        var sdkId = 0
        val adnName = adInfo.adnName
        if (adnName != null) {
            sdkId = mapSdkNameToId(adnName)
        }
        if (sdkId == 1) {
            // Built once and shared by both branches below.
            val errLine = appendErrorInfo(adInfo)
            val mediationRit = adInfo.mediationRit ?: ""
            // A missing error code counts as 0, which can suppress the non-bidding report below.
            val errCodeInt = adInfo.errCode ?: 0
            val errMsgStr = adInfo.errMsg
            var errMsgInt = 0
            if (errMsgStr != null) {
                try {
                    // matchEntire requires the whole message to match. Group 1 is trimmed and
                    // parsed, so a capture of " 123 " gives 123; no match or non-numeric text
                    // leaves errMsgInt at 0.
                    val regex = Regex(StringLookup.Table.lookup("", ""))
                    val matchResult = regex.matchEntire(errMsgStr)
                    if (matchResult != null) {
                        val groupStr = matchResult.groupValues[1].trim()
                        errMsgInt = Integer.parseInt(groupStr)
                    }
                } catch (e: Exception) {
                }
            }

            // The bidding branch reports even when both codes are zero, sending zeros for them.
            // Both callers in this class pass false.
            if (bidding) {
                reportAdError(sdkId, mediationRit, 0, 0, 0, MessageFormatter.format("", "", StringBuilder(), errLine))

                val logWriter = Log2.Logger
                val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))
                val sb = StringBuilder()
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(adInfo)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(sdkId)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(mediationRit)
                logger.record(MessageFormatter.format("", "", sb, errLine))
            } else if (errCodeInt != 0 || errMsgInt != 0) {
                reportAdError(sdkId, mediationRit, 0, errCodeInt, errMsgInt, errLine)

                val logWriter = Log2.Logger
                val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))
                val sb = StringBuilder()
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(adInfo)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(sdkId)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(mediationRit)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(errCodeInt)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(errMsgInt)
                sb.append(StringLookup.Table.lookup("", ""))
                sb.append(errLine)
                logger.record(sb.toString())
            }
        }
    }

    /**
     * Writes the unit's fields in a fixed order (rit, network name, ad type, code) and then the
     * raw message.
     */
    private fun appendErrorInfo(adInfo: MediationUnit): String {
        val sb = StringBuilder()
        sb.append(StringLookup.Table.lookup("", ""))
        Appenders.append(sb, adInfo.mediationRit, "", "")
        Appenders.append(sb, adInfo.adnName, "", "")
        Appenders.append(sb, adInfo.adType, "", "")
        IntAppenders.append(sb, adInfo.errCode, "", "")
        sb.append(adInfo.errMsg)
        return sb.toString()
    }

    /**
     * Maps network numbers to registry keys: 1→1, 3→2, 4→6, 5→3, 7→5, 8→7. It returns that
     * config's platformId rather than the key, and 0 for any other number or a missing registry
     * entry.
     */
    fun mapNetworkToSdkId(networkId: Int): Int {
        var config: PlatformConfig? = null

        if (networkId != 1) {
            if (networkId != 3) {
                if (networkId != 4) {
                    if (networkId != 5) {
                        if (networkId != 7) {
                            if (networkId != 8) {
                                config = null
                            } else {
                                config = PlatformRegistry.getPlatform(7)
                            }
                        } else {
                            config = PlatformRegistry.getPlatform(5)
                        }
                    } else {
                        config = PlatformRegistry.getPlatform(3)
                    }
                } else {
                    config = PlatformRegistry.getPlatform(6)
                }
            } else {
                config = PlatformRegistry.getPlatform(2)
            }
        } else {
            config = PlatformRegistry.getPlatform(1)
        }

        var sdkId = 0
        if (config != null) {
            sdkId = config.platformId
        }
        return sdkId
    }

    /**
     * Compares the name with six looked-up names in order, using exact, case-sensitive equality;
     * the first match picks registry key 1, 7, 5, 2, 3 or 6. No match or a missing registry entry
     * gives 0.
     */
    fun mapSdkNameToId(sdkName: String): Int {
        var config: PlatformConfig? = null

        if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(1)
        } else if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(7)
        } else if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(5)
        } else if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(2)
        } else if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(3)
        } else if (sdkName == StringLookup.Table.lookup("", "")) {
            config = PlatformRegistry.getPlatform(6)
        } else {
            config = null
        }

        var sdkId = 0
        if (config != null) {
            sdkId = config.platformId
        }
        return sdkId
    }

    /**
     * A null item still produces a log line, with null for every field.
     */
    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        val logWriter = Log2.Logger
        val logger = logWriter.forTag(StringLookup.Table.lookup("", ""))

        val sb = StringBuilder()
        sb.append(StringLookup.Table.lookup("", ""))

        val sdkName = item?.getSdkName()
        Appenders.append(sb, sdkName, "", "")

        val customSdkName = item?.getCustomSdkName()
        Appenders.append(sb, customSdkName, "", "")

        val slotId = item?.getSlotId()
        Appenders.append(sb, slotId, "", "")

        val ecpm = item?.getEcpm()
        Appenders.append(sb, ecpm, "", "")

        val reqBiddingType = item?.getReqBiddingType()
        IntAppenders.append(sb, reqBiddingType, "", "")

        val errorMsg = item?.getErrorMsg()
        Appenders.append(sb, errorMsg, "", "")

        val requestId = item?.getRequestId()
        Appenders.append(sb, requestId, "", "")

        val ritType = item?.getRitType()
        Appenders.append(sb, ritType, "", "")

        val abTestId = item?.getAbTestId()
        Appenders.append(sb, abTestId, "", "")

        val scenarioId = item?.getScenarioId()
        Appenders.append(sb, scenarioId, "", "")

        val segmentId = item?.getSegmentId()
        Appenders.append(sb, segmentId, "", "")

        val channel = item?.getChannel()
        Appenders.append(sb, channel, "", "")

        val subChannel = item?.getSubChannel()
        Appenders.append(sb, subChannel, "", "")

        val customData = item?.getCustomData()
        // Appended as an object, so a null value is written as the text "null".
        sb.append(customData)
        sb.append("\n     ")

        // trimIndent removes the common indentation, and it also drops the final line, which holds
        // only spaces.
        logger.log(sb.toString().trimIndent())
    }

    /**
     * Logs both maps, reports the load to super.onLoaded, and then reports the error of every unit
     * the manager attempted.
     */
    open fun reportMediationResult(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String? = null, mediationBaseManager: MediationBaseManager?) {
        val logWriter = Log2.Logger
        val logger1 = logWriter.forTag(StringLookup.Table.lookup("", ""))
        logger1.log(StringLookup.Table.lookup("", "") + ttValueContentMap)
        val logger2 = logWriter.forTag(StringLookup.Table.lookup("", ""))
        logger2.log(StringLookup.Table.lookup("", "") + contentMap)

        // A missing key or a null map gives 0. The cast throws if the value is present but not an
        // Int.
        val sdkNameId = contentMap?.get(StringLookup.Table.lookup("", "")) as Int?
        var sdkNameIdInt = 0
        if (sdkNameId != null) {
            sdkNameIdInt = sdkNameId
        }

        // toString on a null lookup yields the text "null", which is what gets forwarded in that
        // case.
        val fallbackStr = contentMap?.get(StringLookup.Table.lookup("", "")).toString()
        val ecpmStr = contentMap?.get(StringLookup.Table.lookup("", "")).toString()
        val ecpmDouble = NumberParser.parseDoubleOrZero(ecpmStr)
        // Scales by 100 and passes the Double's text, for example "12.5" → 12.5 → 1250.0 →
        // "1250.0".
        val ecpmCents = (ecpmDouble * 100).toString()
        val mappedSdkId = mapNetworkToSdkId(sdkNameIdInt)
        // Receives the mapped platform id, not the raw network number from the map.
        super.onLoaded(mappedSdkId, fallbackStr, ecpmCents, contentMap, requestId)

        // Runs after the success report, so units with non-zero error codes are still reported
        // even though the overall load succeeded.
        val adLoadInfoList = mediationBaseManager?.getAdLoadInfo()
        if (adLoadInfoList != null) {
            for (item in adLoadInfoList) {
                val mediationRit = item.getMediationRit()
                val adnName = item.getAdnName()
                val adType = item.getAdType()
                val errCode = item.getErrCode()
                val errMsg = item.getErrMsg()
                val adInfo = MediationUnit(mediationRit, adnName, adType, errCode, errMsg)
                handleUnit(adInfo, bidding = false)
            }
        }
    }
}
