/*
 * Handles the result of an ad load for the wallet screen, either showing the loaded ad or
 * dismissing the search dialog and logging an analytics event.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.Analytics
import app.logging.Logger
import app.text2.StringLookup
import app.time.EventNames

class AdShowListener(
    val activity: CoinWalletActivity
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Logger.log(StringLookup.decode("", ""))
        // The ad is placed in the activity's ad container and given a WithdrawAdLoadListener bound
        // to the same activity.
        adFlyweight.show(activity, activity.binding.adContainer,
            WithdrawAdLoadListener(activity))
    }
    override fun onNoAd() {
        Logger.log(StringLookup.decode("", ""))
        activity.dismissSearchDialog()
        Analytics.logEvent("", "", EventNames)
    }
}
