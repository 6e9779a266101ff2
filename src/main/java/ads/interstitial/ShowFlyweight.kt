/*
 * Waits one second, then shows the flyweight ad in the fragment's ad layout inside the current
 * tracked activity, with a PromoAdListener attached. If no activity is current, nothing is shown.
 */
package ads.interstitial

import app.ads.api.FlyweightAd
import app.config2.ActivityCallbacks.ActivityTracker
import kotlinx.coroutines.delay

suspend fun showFlyweight(adFlyweight: FlyweightAd, fragment: PromoDialogFragment) {
    delay(1000)
    val act = ActivityTracker.getLazyInstance().currentActivity
    if (act != null) {
        val binding = PromoDialogFragment.bindingOf(
            fragment     )
        val adLayout = binding.adLayout

        adFlyweight.showIn(
            act,
            adLayout,
            PromoAdListener(fragment, act)
        )
    }
}
