package ads.interstitial

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadCallback
import app.analytics.Analytics
import app.config2.ActivityTracker
import app.text2.StringLookup

/**
 * Ad load listener. Once an ad is loaded it is shown in the ad layout of
 * [PromoDialogFragment] on the current activity, with a new [AdCallbackListener].
 */
class AdLoadListener(
    private val fragment: PromoDialogFragment,
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.EventReporter.reportEvent(
            StringLookup.decode("", ""),
        )
        val activity = ActivityTracker.lazyInstance.instance().currentActivity ?: return
        val b = fragment.binding
        adFlyweight.show(
            activity,
            b.adLayout,
            AdCallbackListener(),
        )
    }

    override fun onNoAd() {
        // No-op for no ad
    }
}
