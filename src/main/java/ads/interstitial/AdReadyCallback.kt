/*
 * Once an ad loads, logs a priority event and shows the ad inside the fragment's root layout on
 * the current activity, with DelayedAdEventListener receiving its later events.
 */
package ads.interstitial

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.Analytics
import app.config2.ActivityCallbacks
import app.text2.StringLookup

class AdReadyCallback(private val fragment: RewardDialogFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.sendPriorityEvent(fragment.screenName() + StringLookup.lookup("", ""))
        
        val currentActivity = ActivityCallbacks.instance.currentActivity
        // With no current activity, the loaded ad is dropped without being shown.
        if (currentActivity != null) {
            val adContainer = fragment.binding.rootLayout
            adFlyweight.show(currentActivity, adContainer, DelayedAdEventListener(fragment))
        }
    }

    override fun onNoAd() {
    }
}
