/*
 * Handles the load result of the ad shown before a withdrawal. With no ad it closes the search
 * dialog and logs; a loaded ad is shown over the activity's root view, with its events sent to
 * NextRewardAdShowCallback.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.logging.AnalyticsLogger
import app.time.ToastHelper

class NextRewardAdLoadCallback(private val activity: WithdrawActivity2) : AdLoadListener {

    override fun onNoAd() {
        activity.dismissSearchDialog()
        AnalyticsLogger.log("", "", ToastHelper.instance)
    }

    override fun onAdLoaded(flyweight: FlyweightAd) {
        flyweight.show(activity, activity.viewBinding.root, NextRewardAdShowCallback(activity))
    }
}
