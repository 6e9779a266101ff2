/*
 * Bridges an ad load result to a CoinRewardDialog. On success it reports an analytics event and
 * shows the ad inside the dialog's ad container, hosted by the dialog's activity. On failure it
 * reports an event, has the dialog cancel through its host, and logs the outcome.
 */
package app.reward2

import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.Analytics
import app.reward2.CoinRewardDialog.WithdrawAdCallback
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.EventNames

class AdShowCallback(
    private val dialog: CoinRewardDialog
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {

        Analytics.EventReporter.sendEvent(
            StringLookup.lookup("", "")
        )

        val parentActivity = dialog.requireActivity()

        val adContainer =
            dialog.binding.adContainer

        // The callback is built around the same dialog, so events raised while the ad is showing
        // act on this dialog instance.
        adFlyweight.showIn(
            activity = parentActivity,
            container = adContainer,
            listener = WithdrawAdCallback(dialog)
        )
    }

    override fun onNoAd() {

        Analytics.EventReporter.sendEvent(
            StringLookup.lookup("", "")
        )

        dialog.callHostCancel()

        AnalyticsLogger.log("", "",EventNames.ToastHelper.instance)
    }
}
