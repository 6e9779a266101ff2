/*
 * Shows an interstitial ad inside the fragment's layout and chains a follow-up ad request off the
 * first ad's callbacks. AdLayoutCoroutine.run hands the ad an AdCloseListener. On load, that
 * listener dismisses dialog2, marks the fragment accepted, then launches a lifecycleScope
 * coroutine that preloads slot defaults, waits five seconds and may request another ad for the
 * same internal slot. AdShowListener shows that second ad with AdLoadListenerStub, which only
 * sends analytics. The nested classes keep no state beyond their constructor arguments and reach
 * the fragment's binding and dialog2 directly.
 */
package ads.interstitial

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityTracker
import app.dialog.NetworkUtils
import app.events.AdEvent
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.EventNames
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdInterstitialFragment {

    /**
     * internalSlot passes unchanged into AdCloseListener and from there into requestAdsDefaults,
     * so the follow-up request targets the same slot.
     */
    class AdLayoutCoroutine(
        private val adFlyweight: FlyweightAd,
        private val fragment: AdInterstitialFragment,
        private val internalSlot: Int
    ) {

        /**
         * Waits a second, then shows the ad in the fragment's layout on the current activity.
         */
        suspend fun run() {
            delay(1000)
            // With no tracked activity, run returns without attaching a listener, so none of the
            // dismiss, accept or analytics steps below happen.
            val activity = ActivityTracker.getInstance().currentActivity ?: return
            adFlyweight.show(activity, fragment.binding.layout, AdCloseListener(fragment, activity, internalSlot))
        }

        /**
         * AdCallback for the ad shown by [AdLayoutCoroutine].
         */
        class AdCloseListener(
            private val fragment: AdInterstitialFragment,
            private val activity: Activity,
            private val internalSlot: Int
        ) : AdCallback {
            override fun onAdOpened() {
                Analytics.sendDelayedEvent(AdTrackData.build(StringBuilder(), "", ""))
            }

            override fun onAdFailed(adError: ApiError) {
                // dismissAllowingStateLoss lets the dialog close even if the fragment's state has
                // already been saved.
                fragment.dialog2.dismissAllowingStateLoss()
                AnalyticsLogger.logEvent("", "", EventNames)
                // Only the failure path re-enables the close button; onAdLoaded leaves it as it
                // is.
                fragment.binding.closeButton.isClickable = true
            }

            override fun onAdLoaded() {
                fragment.dialog2.dismissAllowingStateLoss()
                fragment.markAccepted()

                Analytics.sendEvent(AdTrackData.build(StringBuilder(), "", ""))

                // Being in lifecycleScope, this coroutine is cancelled with the fragment's
                // lifecycle, which also ends the five-second delay early and skips the second
                // request.
                fragment.lifecycleScope.launch {
                    AdSlotManager.getInstance().preloadAdDefaults(
                        1040,
                        activity.resources.getDimension(R.dimen.Goo685Gooo3).toInt()
                    )
                    // When the current dialog tag matches the looked-up value, the coroutine stops
                    // before the delay, so no second ad is requested.
                    if (DialogHelper.getCurrentTag() == StringLookup.lookup("", "")) {
                        return@launch
                    }

                    delay(5000)
                    // The second request is made only when isConnected returns false after the
                    // five-second wait.
                    if (!NetworkUtils.isConnected()) {
                        Analytics.sendDeferredEvent(AdTrackData.build(StringBuilder(), "", ""))
                        AdSlotManager.getInstance().requestAdsDefaults(
                            internalSlot,
                            listener = AdShowListener(fragment),
                            scope = fragment.lifecycleScope
                        )
                    }
                }
            }

            override fun onAdTracked(
                uuid: String, slotId: Int, platformId: Int, adId: String,
                price: Long, adActivityTime: Long, requestId: String
            ) {
                AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                Analytics.sendTrackedEvent(AdTrackData.build(StringBuilder(), "", ""))
                // Overwrites any earlier value, so the store holds only the most recently tracked
                // ad.
                TaskStatusStore.adPurchaseEvent =
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            }

            /**
             * Listener for the ad requested again after the delay.
             */
            class AdShowListener(
                private val fragment: AdInterstitialFragment
            ) : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    AdSlotManager.getInstance().preloadAdDefaults(1020)
                    Analytics.sendPendingEvent(AdTrackData.build(StringBuilder(), "", ""))
                    // The preload and pending event above run even when no activity is tracked and
                    // the ad is then not shown.
                    val activity = ActivityTracker.getInstance().currentActivity ?: return
                    adFlyweight.show(
                        activity,
                        fragment.binding.layout,
                        AdLoadListenerStub()
                    )
                }

                /**
                 * No ad means no event and no retry.
                 */
                override fun onNoAd() {}

                /**
                 * Minimal logging implementation for the secondary ad interaction.
                 */
                class AdLoadListenerStub : AdCallback {
                    override fun onAdOpened() {
                        Analytics.sendEvent(AdTrackData.build(StringBuilder(), "", ""))
                    }

                    /**
                     * Failures of the second ad are ignored, and the close button is not touched.
                     */
                    override fun onAdFailed(adError: ApiError) {}

                    override fun onAdLoaded() {
                        Analytics.sendEvent(AdTrackData.build(StringBuilder(), "", ""))
                    }

                    override fun onAdTracked(
                        uuid: String, slotId: Int, platformId: Int, adId: String,
                        price: Long, adActivityTime: Long, requestId: String
                    ) {
                        // Unlike AdCloseListener, this tracking path does not write an AdEvent to
                        // TaskStatusStore.
                        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                        Analytics.sendTrackedEvent(AdTrackData.build(StringBuilder(), "", ""))
                    }
                }
            }
        }
    }

}
