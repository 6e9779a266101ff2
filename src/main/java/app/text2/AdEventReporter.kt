/*
 * Turns ad-network lifecycle callbacks (show, close, play complete, reward, load, click, error)
 * into reports sent through AppRegistry. For some model ids it also sends a signed protobuf report
 * to the server through reportAdAction, updates UserStats counters and eCPM, and stores reward
 * details in TaskStatusStore. A close can start an ad preload or show or hide an overlay through
 * AdDisplayController. Clicks and server reports run as coroutines on the process lifecycle scope,
 * so callbacks return before that work finishes. The only state shared across callbacks is the
 * reportedImpression flag.
 */
package app.text2

import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.SequenceCounter
import app.ads.loader.AdSlotManager
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.background.BackgroundEvent
import app.coins.CoinTasks
import app.config.Formatter
import app.config.TrackListener
import app.display.AdDisplayController
import app.event.AppRegistry
import app.flows.FlowFactory
import app.config2.typeTokenOf
import app.config2.LifecycleScopes
import app.logging.Logger
import app.services.EventBus
import app.services.ServiceLocator
import app.store2.ServerClock
import app.ralvito.UserStats
import ads.interstitial.TaskStatusStore
import app.tracking.AdAction
import com.app.mobile.ui.core.DialogHelper
import org.json.JSONObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Receives ad lifecycle callbacks through [TrackListener] and forwards them to
 * event reporting, user stats and task state.
 */
public class AdEventReporter : TrackListener {
    @JvmField
    var reportedImpression = false

    override fun onAdShow(
        slotId: Int,
        modelId: Int,
        showActivity: Activity?,
    ) {
        // Only model id 400 with a non-null activity that canShow accepts leads to show(activity,
        // slotId). Every other combination returns without doing anything.
        if (modelId == 400) {
            if (showActivity != null) {
                if (AdDisplayController.instance.canShow(showActivity)) {
                    AdDisplayController.instance.show(showActivity, slotId)
                }
            }
        }
    }

    override fun onAdClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String,
    ) {
        // Every close is reported as AdAction.SHOW, whatever the model id. The close result
        // travels as errCode and the request id as errMsg.
        AppRegistry.reportAction(
            type = AdAction.SHOW,
            adLifecycleKey = uuid,
            adType = slotId,
            placementId = modelId,
            networkCode = platformId,
            placementKey = adId,
            presentationIndex = waterfallPlatformId,
            fallbackKey = waterfallId,
            op1 = price,
            errCode = result,
            startTime = timeLength,
            errMsg = requestId,
        )
        // For model ids 300 and 400, a close bumps the user count and sends the server report
        // before any preload is decided.
        if (modelId == 300 || modelId == 400) {
            val userStats = UserStats.instance
            userStats.incrementCount()
            reportAdAction(
                AdAction.SHOW,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result,
                timeLength,
            )
            // A preload is only requested while the coin task is unfinished. Model 400 preloads
            // with 2000 and model 300 with 1030. When the task is finished, no preload happens.
            if (!CoinTasks.instance.isTaskFinished()) {
                if (modelId == 400) {
                    AdSlotManager.instance.preloadAdDefaults(2000)
                } else {
                    AdSlotManager.instance.preloadAdDefaults(1030)
                }
            }
        }
        // Model 400 also passed the branch above, so a 400 close both increments the count and
        // reports eCPM. A 100 close only reports eCPM.
        if (modelId == 100 || modelId == 400) {
            val userStats = UserStats.instance
            userStats.reportEcpm(price)
        }
        // The overlay is hidden only for slot 1022, and only when the current locale equals one of
        // the two compared values. The activity may be null here.
        if (slotId == 1022 &&
            (DialogHelper.getLocale() == Strings.decode("", "") || DialogHelper.getLocale() == Strings.decode("", ""))
        ) {
            AdDisplayController.instance.hide(showActivity, slotId)
        }
    }

    override fun onAdPlayComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String,
    ) {
        Logger.instance.log(Strings.decode("", "") + slotId + Strings.decode("", "") + requestId)
        // Play completion is reported under AdAction.CLOSE with errCode fixed at 1, because this
        // callback receives no result value.
        AppRegistry.reportAction(
            type = AdAction.CLOSE,
            adLifecycleKey = uuid,
            adType = slotId,
            placementId = modelId,
            networkCode = platformId,
            placementKey = adId,
            presentationIndex = waterfallPlatformId,
            fallbackKey = waterfallId,
            op1 = price,
            errCode = 1,
            startTime = timeLength,
            errMsg = requestId,
        )
    }

    override fun onAdReward(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String,
    ) {
        run {
            // Stays null unless a non-empty content map arrives. That null value is what routes
            // the report to reportLoadedSimple below.
            var errMsg2: String? = null
            AppRegistry.reportAction(
                type = AdAction.LOADED,
                adLifecycleKey = uuid,
                adType = slotId,
                placementId = modelId,
                networkCode = platformId,
                placementKey = adId,
                presentationIndex = waterfallPlatformId,
                fallbackKey = waterfallId,
                op1 = price,
                errCode = result,
                startTime = timeLength,
                errMsg = requestId,
            )
            if (contentMap != null) {
                if (contentMap.isNotEmpty()) {
                    val json = JSONObject()
                    // Keys are stringified, so distinct keys with the same text (for example 1 and
                    // "1") collide and the later one wins.
                    for ((key, value) in contentMap) {
                        json.put(key.toString(), value)
                    }
                    errMsg2 = json.toString()
                }
            }
            // Reward extras that serialise to non-empty JSON go out with the full waterfall and
            // price fields. Otherwise only the five identifying fields are sent.
            if (errMsg2 != null && errMsg2.isNotEmpty()) {
                AppRegistry.reportReward(
                    adLifecycleKey = uuid,
                    adType = slotId,
                    placementId = modelId,
                    networkCode = platformId,
                    placementKey = adId,
                    presentationIndex = waterfallPlatformId,
                    fallbackKey = waterfallId,
                    op1 = price,
                    shown = modelId,
                    errMsg2 = errMsg2,
                )
            } else {
                AppRegistry.reportLoadedSimple(
                    adLifecycleKey = uuid,
                    adType = slotId,
                    placementId = modelId,
                    networkCode = platformId,
                    placementKey = adId,
                )
            }
            // Only model 400 sends a server report on reward. Model 300 rewards reach only
            // AppRegistry.
            if (modelId == 400) {
                reportAdAction(
                    AdAction.LOADED,
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    waterfallPlatformId,
                    waterfallId,
                    price.toLong(),
                    result,
                    timeLength,
                )
            }
            // Evaluates to true exactly for model ids 100, 200, 300 and 400. Trace with 200: the
            // first test fails, so the result is true. Trace with 500: the first test passes, but
            // neither 300 nor 400 matches, so the result is false.
            var shouldTrackEcpm =
                if (modelId != 100 &&
                    modelId != 200
                ) {
                    modelId == 300 ||
                        modelId == 400
                } else {
                    true
                }
            if (shouldTrackEcpm) {
                val userStats2 = UserStats.instance
                userStats2.reportEcpm(price)
                // Checking and setting the flag before reportPrice limits the price report to the
                // first qualifying reward of this instance.
                if (!reportedImpression) {
                    reportedImpression = true
                    AppRegistry.reportPrice(slotId, platformId, adId, price)
                }
            }
            // Reward details are persisted only for slots 1010, 1012 and 1014.
            val saveAd =
                slotId == 1010 ||
                    slotId == 1012 ||
                    slotId == 1014
            if (saveAd) {
                TaskStatusStore.instance.saveAd(uuid, slotId, platformId, adId, price)
            }
            // A subset of the saved slots: 1010 and 1014 also record the price as the task score,
            // while 1012 is saved without a score.
            var isPriceReport = slotId == 1010 || slotId == 1014
            if (isPriceReport) {
                val log = Logger.instance.getLogger(Strings.decode("", ""))
                log.log(Strings.decode("", "") + price)
                TaskStatusStore.instance.setScore(price)
            }
        }
    }

    override fun onAdLoad(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
    ) {
        // A load has no duration or request id, so startTime is 0, errMsg is empty and errCode is
        // fixed at 1.
        AppRegistry.reportAction(
            type = AdAction.LOAD,
            adLifecycleKey = uuid,
            adType = slotId,
            placementId = modelId,
            networkCode = platformId,
            placementKey = adId,
            presentationIndex = waterfallPlatformId,
            fallbackKey = waterfallId,
            op1 = price,
            errCode = 1,
            startTime = 0,
            errMsg = "",
        )
        // Mirrors the AppRegistry report: result 1 and time length 0 are passed to the server for
        // model ids 300 and 400.
        if (modelId == 300 || modelId == 400) {
            reportAdAction(
                AdAction.LOAD,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                1,
                0,
            )
        }
    }

    override fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String,
    ) {
        // The flag is cleared before any reporting, so it is already false by the time the delayed
        // background check runs.
        ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        AppRegistry.reportAction(
            type = AdAction.CLICK,
            adLifecycleKey = uuid,
            adType = slotId,
            placementId = modelId,
            networkCode = platformId,
            placementKey = adId,
            presentationIndex = waterfallPlatformId,
            fallbackKey = waterfallId,
            op1 = price,
            errCode = 1,
            startTime = timeLength,
            errMsg = requestId,
        )
        if (modelId == 300 || modelId == 400) {
            reportAdAction(
                AdAction.CLICK,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                1,
                timeLength,
            )
        }
        // Click follow-up work runs on the process-wide lifecycle owner rather than the ad
        // activity, so it is not tied to the activity that showed the ad.
        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.lifecycleScopeOf("", "", owner, owner)
        scope.launch {
            // The 500 ms wait gives a click that leaves the app time to flip isInBackground before
            // the flag is read and logged.
            delay(500)
            Logger.instance.getLogger(Strings.decode("", "")).log(
                Strings.decode("", "") + slotId +
                    Strings.decode("", "") +
                    ApplicationLifecycleObserver.isInBackground,
            )
            // Only when the app is in the background is a BackgroundEvent scheduled on the
            // EventBus, keyed by its class name, with zero delay.
            if (ApplicationLifecycleObserver.isInBackground) {
                val event = BackgroundEvent()
                ServiceLocator.instance.get(EventBus::class.java).schedule(BackgroundEvent::class.java.name, event, 0L)
            }
        }
    }

    // Nothing is reported when an ad finishes.
    override fun onAdFinish(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
    ) {
    }

    override fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String,
    ) {
        // A -8 in either code adds a detailed log line with the slot, model, platform, ad id, both
        // codes and the full message. Any other code goes straight to reportFailure.
        if (code0 == -8 || code1 == -8) {
            Logger.instance.getLogger(Strings.decode("", "")).log(
                Formatter.format(
                    "",
                    "",
                    StringBuilder()
                        .append(Strings.decode("", "")).append(slotId)
                        .append(Strings.decode("", "")).append(modelId)
                        .append(Strings.decode("", "")).append(platformId)
                        .append(Strings.decode("", "")).append(platformAdId)
                        .append(Strings.decode("", "")).append(code0)
                        .append(Strings.decode("", "")).append(code1),
                    fullMessage,
                ),
            )
        }
        // Every error is reported, tagged with the current SequenceCounter.count.
        AppRegistry.reportFailure(
            adLifecycleKey = uuid,
            adType = slotId,
            placementId = modelId,
            networkCode = platformId,
            placementKey = platformAdId,
            op1 = price,
            code0 = code0,
            code1 = code1,
            fullMessage = fullMessage,
            element = SequenceCounter.count,
        )
    }

    /**
     * Sends one action report to the server without blocking the caller. Callers pass the integer
     * waterfall platform id as waterfallId and the waterfall string id as wfId, and widen price to
     * Long.
     */
    fun reportAdAction(
        actionType: AdAction,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long,
    ) {
        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.lifecycleScopeOf("", "", owner, owner)
        scope.launch {
            val common = CommonParamsBuilder.buildCommonParams()
            // Integer division truncates, so an elapsed value of 12999 is sent as 12.
            val serverElapsedSeconds = ServerClock.elapsedSinceSync() / 1000
            val req =
                RewardAdReportDot.TaskReportDotRequest
                    .newBuilder()
                    .setCommon(common)
                    .setTs(serverElapsedSeconds)
                    .setUuid(uuid)
                    .setActtype(actionType.typeCode)
                    .setSlotid(slotId)
                    .setPfid(platformId)
                    .setPfadid(adId)
                    .setWfid(waterfallId)
                    .setWfadid(wfId)
                    .setPr(price)
                    .setResult(result)
                    .setTl(timeLength)
                    .build()
            // The request is signed before it is sent. The response is read as a CommonResponse.
            val rpcCall = ApiRequestSigner.createRequest(Strings.decode("", ""), req)
            val typeToken = typeTokenOf(Response.CommonResponse::class.java)
            // Collecting the flow is what runs the request. The catch absorbs failures so they do
            // not escape the launched coroutine, and the collected response is not inspected.
            FlowFactory.createFetchFlow(
                declaringClassName = "",
                method = "",
                returnType = typeToken,
                call = rpcCall,
                responseType = typeToken,
            ).catch { cause ->
            }.collect { response ->
            }
        }
    }
}
