/*
 * Reacts to ad events for a RewardDialogFragment, and each event sends an analytics event named
 * from the fragment's screen name plus a looked-up suffix. A load starts a countdown of 8 whose
 * ticks go to CountdownUpdater and whose end goes to AdRetryAction. Tracking validates its
 * arguments and, like the retry, reloads the reward ad unless the fragment is completed.
 */
package ads.interstitial

import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventCallback
import app.analytics.Analytics
import app.text2.StringLookup
import app.time.CountdownTimer

class AdEventListener(private val fragment: RewardDialogFragment) : AdEventCallback {
    
    override fun onAdOpened() {
        Analytics.sendEvent(fragment.screenName() + StringLookup.lookup("", ""))
    }

    override fun onAdLoaded() {
        Analytics.sendEvent(fragment.screenName() + StringLookup.lookup("", ""))
        CountdownTimer.start(
            8,
            fragment.lifecycleScope,
            CountdownUpdater(fragment),
            onFinish = AdRetryAction(fragment)
        )
    }

    override fun onAdFailed(adError: ApiError) {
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
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.sendEventWithParams(fragment.screenName() + StringLookup.lookup("", ""))
        
        // Keeps a finished dialog from loading another ad.
        if (!fragment.completed) {
            fragment.loadRewardAd()
        }
    }
}
