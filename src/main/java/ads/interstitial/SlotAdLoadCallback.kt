/*
 * Shows the ad loaded for one slot inside the owner page's ad layout, then chains a request for
 * nextSlot once that ad reports tracking. The outer onAdLoaded preloads nextSlot and launches, on
 * the page's lifecycle scope, a show whose listener closes the page's dialog and marks the owner
 * accepted. That listener's onAdTracked validates and reports, then, unless
 * NetworkUtils.isLimited() is true, requests nextSlot with a nested listener that shows the second
 * ad and saves its tracking data in TaskStatusStore.lastAdEvent. Both failure paths close the
 * dialog, log, and make actionView clickable again.
 */
package ads.interstitial

import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.config2.ActivityTracker
import app.dialog.NetworkUtils
import app.events.AdEvent
import app.logging.AnalyticsLogger
import app.analytics.EventReporter
import app.time.EventNames
import com.app.mobile.ui.core.R
import kotlinx.coroutines.launch

/**
 * nextSlot is the slot that is preloaded after the first load and requested again after tracking;
 * owner supplies the scope, binding and dialog that every callback uses.
 */
class SlotAdLoadCallback(
    private val nextSlot: Int,
    private val owner: AdContainerPage
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventReporter.sendSessionEvent(
            AdTrackData.build(StringBuilder(), "", ""))
        AdSlotManager.lazyInstance.preloadAdDefaults(nextSlot)
        // If no activity is tracked when the coroutine runs, the ad is not shown, and nothing on
        // that path closes the dialog or re-enables actionView.
        owner.lifecycleScope.launch {
            val activity = ActivityTracker.lazyInstance.currentActivity
            if (activity == null) return@launch
            val adContainer = AdContainerPage.getBinding(owner).adLayout
            adFlyweight.show(activity, adContainer, object : AdEventListener {
                override fun onAdLoaded() {
                    // dismissAllowingStateLoss closes the dialog even after the page's state has
                    // been saved, where a plain dismiss would throw.
                    AdContainerPage.getDialog2(owner).dismissAllowingStateLoss()
                    owner.markAccepted()
                    EventReporter.sendEvent(
                        AdTrackData.build(StringBuilder(), "", ""))
                    // The ad_slot_size dimension comes back in pixels as a Float and toInt
                    // truncates it, so 120.5 becomes 120.
                    owner.lifecycleScope.launch {
                        AdSlotManager.lazyInstance.preloadAdDefaults(
                            1040,
                            activity.resources.getDimension(R.dimen.ad_slot_size).toInt(),
                        )
                    }
                }

                override fun onAdOpened() {
                    EventReporter.sendImmediateEvent(
                        AdTrackData.build(StringBuilder(), "", ""))
                }

                override fun onAdFailed(adError: ApiError) {

                    AdContainerPage.getDialog2(owner).dismissAllowingStateLoss()
                    AnalyticsLogger.log(
                        "", "", EventNames)
                    // Re-enabling actionView here, as onNoAd also does, leaves the page in the
                    // same state whether loading failed or showing failed.
                    AdContainerPage.getBinding(owner).actionView.isClickable = true

                }
                override fun onAdTracked(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdArgsValidator.validateTrackingArgs(
                        "", "", uuid, "", "",
                        adId, "", "", requestId
                    )
                    EventReporter.sendEventWithParams(
                        AdTrackData.build(StringBuilder(), "", "")
                    )

                    // Only request the follow-up slot's ad when the check is not set
                    if (NetworkUtils.isLimited()) return

                    EventReporter.sendErrorEvent(
                        AdTrackData.build(StringBuilder(), "", "")
                    )
                    // The result goes to an inline listener whose onNoAd does nothing, so an empty
                    // second slot changes nothing on the page.
                    AdSlotManager.lazyInstance.requestAdsDefaults(
                        nextSlot,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                AdSlotManager.lazyInstance.preloadAdDefaults(
                                    1020,
                                )
                                EventReporter.sendSessionEvent(
                                    AdTrackData.build(StringBuilder(), "", ""))
                                // Unlike the outer path, no coroutine is launched here, so the
                                // show runs directly on whatever thread delivers this callback.
                                val activity = ActivityTracker
                                    .lazyInstance.currentActivity
                                if (activity == null) return
                                val adContainer = AdContainerPage.getBinding(owner).adLayout
                                adFlyweight.show(activity, adContainer, object : AdEventListener {
                                    override fun onAdLoaded() {
                                        EventReporter.sendEvent(
                                            AdTrackData.build(StringBuilder(), "", ""))
                                    }

                                    override fun onAdOpened() {
                                        EventReporter.sendEvent(
                                            AdTrackData.build(StringBuilder(), "", ""))
                                    }

                                    // Failures of the second ad are ignored, because the dialog
                                    // was already closed when the first ad loaded.
                                    override fun onAdFailed(adError: ApiError) {}
                                    override fun onAdTracked(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        AdArgsValidator.validateTrackingArgs(
                                            "", "", uuid, "", "",
                                            adId, "", "", requestId
                                        )
                                        EventReporter.sendEventWithParams(
                                            AdTrackData.build(StringBuilder(), "", "")
                                        )

                                        // Only the second ad's tracking is stored, and each later
                                        // tracked ad overwrites the earlier value; requestId is
                                        // validated but not kept in the AdEvent.
                                        TaskStatusStore.lastAdEvent =
                                            AdEvent(
                                                uuid, slotId, platformId,
                                                adId, price, adActivityTime
                                            )
                                    }
                                })
                            }

                            override fun onNoAd() {}
                        },
                        scope = owner.lifecycleScope,
                    )
                }
            })
        }
    }

    /**
     * Runs when the first slot has no ad. Because nothing was shown, neither markAccepted nor the
     * nextSlot request happens.
     */
    override fun onNoAd() {
        AdContainerPage.getDialog2(owner).dismissAllowingStateLoss()
        AnalyticsLogger.log(
            "", "", EventNames)
        AdContainerPage.getBinding(owner).actionView.isClickable = true
    }
}
