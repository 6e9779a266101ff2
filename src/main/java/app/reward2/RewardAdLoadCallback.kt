/*
 * Handles the load result of the daily reward ad. The hint dialog is dismissed in both cases, and
 * a loaded ad is shown over the root view with events sent to RewardAdShowCallback.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.logging.AnalyticsLogger
import app.time.ToastHelper

class RewardAdLoadCallback(private val activity: WithdrawActivity2) : AdLoadListener {

    override fun onNoAd() {
        AnalyticsLogger.log("", "", ToastHelper.instance)
        activity.dismissHintDialog()
    }

    override fun onAdLoaded(flyweight: FlyweightAd) {
        activity.dismissHintDialog()
        flyweight.show(activity, activity.viewBinding.root, RewardAdShowCallback(activity))
    }
}
