package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.logging.AnalyticsLogger
import app.time.ToastHelper

/**
 * Shows a loaded reward ad in the dialog's container with its reward callback; the host is
 * affirmed whether or not an ad loads, with a log entry when none does.
 */
class RewardLoadListener(
    private val dialog: WithdrawRewardDialog,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        dialog.callHostAffirm()
        adFlyweight.show(dialog.requireActivity(), dialog.binding.adContainer, dialog.RewardAdCallback())
    }

    override fun onNoAd() {
        AnalyticsLogger.log("", "", ToastHelper)
        dialog.callHostAffirm()
    }
}
