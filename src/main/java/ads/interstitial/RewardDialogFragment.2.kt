/*
 * Shows a flyweight ad one second after its coroutine starts, placing it over the fragment's
 * binding root and passing a listener for ad events. On load, the listener dismisses the
 * fragment's ad dialog, marks the fragment accepted, reports a session event and starts a
 * follow-up coroutine. On failure, it dismisses the dialog, logs, and makes the ad button
 * clickable again. On tracking, it stores the ad details and requests ad defaults to be preloaded.
 */
package ads.interstitial

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.events.AdEventTypes
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.EventNames
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the suspend receiver function type, so an instance can be passed directly as a launch
 * block.
 */
class DelayedAdDisplay(
    private val adFlyweight: FlyweightAd,
    private val ownerFragment: RewardDialogFragment,
) : suspend CoroutineScope.() -> Unit {

    class AdEventListener(
        private val ownerFragment: RewardDialogFragment,
    ) : AdEventCallback {
        override fun onAdOpened() {
            Analytics.EventReporter.sendEventWithParams(ownerFragment.analyticsPrefix + StringLookup.decode("", ""))
        }

        override fun onAdLoaded() {
            RewardDialogFragment.adDialogOf(ownerFragment).dismissAllowingStateLoss()
            ownerFragment.markAccepted()
            Analytics.EventReporter.sendSessionEvent(ownerFragment.analyticsPrefix + StringLookup.decode("", ""))
            // Started on the fragment's lifecycle scope, so the follow-up coroutine is cancelled
            // when that lifecycle is destroyed.
            ownerFragment.lifecycleScope.launch(block = DelayedAdShowCoroutine(ownerFragment))
        }

        override fun onAdFailed(adError: ApiError) {
            RewardDialogFragment.adDialogOf(ownerFragment).dismissAllowingStateLoss()
            AnalyticsLogger.log("", "", EventNames.ToastHelper.instance)
            // Making the button clickable again lets the user press it once more after a failed
            // ad.
            RewardDialogFragment.bindingOf(ownerFragment).adButton.isClickable = true
        }

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
            Analytics.EventReporter.sendTrackingEvent(ownerFragment.analyticsPrefix + StringLookup.decode("", ""))
            // Store the details of the shown ad.
            TaskStatusStore.adTrackingPayload = AdEventTypes.AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            AdManager2.AdSlotManager.lazyInstance.preloadAdDefaults(1020)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait a second before showing the ad.
        delay(1000L)
        // The activity is read only after the delay, so the fragment must still be attached when
        // the second ends, or requireActivity throws.
        adFlyweight.show(requireActivity = ownerFragment.requireActivity(), parentView = RewardDialogFragment.bindingOf(ownerFragment).root, callback = AdEventListener(ownerFragment))
    }
}
