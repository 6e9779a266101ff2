package ads.interstitial

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.EventReporter
import app.config2.ActivityCallbacks.ActivityTracker
import app.text2.StringLookup

/** The follow-up ad the promo dialog requests after its reward video: shown in the dialog's ad layout. */
class FollowUpAdListener(private val fragment: PromoDialogFragment) : AdLoadListener {
    override fun onAdLoaded(ad: FlyweightAd) {
        EventReporter.sendShownEvent(StringLookup.lookup("", ""))
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        ad.show(activity, PromoDialogFragment.bindingOf(fragment).adLayout, null)
    }

    override fun onNoAd() {}
}
