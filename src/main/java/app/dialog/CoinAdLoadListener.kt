/*
 * Handles the outcome of an ad load for the reward dialog. On success it shows the ad inside the
 * dialog's layout and reports load, reward and tracking events tagged with the dialog's screen
 * name. On success or no fill it asks the slot manager to preload slot 1020 again. The ad is shown
 * only while a current activity exists, so a load that completes without one sends the load event
 * but displays nothing.
 */
package app.dialog

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallbacks
import app.strings.statsCStr

class CoinAdLoadListener(private val dialog: TaskRewardDialog) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        AdSlotManager.instance.preloadAdDefaults(1020)
        EventReporter.sendLoadEvent(dialog.screenName + statsCStr("", ""))
        ActivityCallbacks.instance.currentActivity?.let { activity ->
            dialog.binding.layout.let { container ->
                adFlyweight.show(activity, container, object : AdCallback {
                    override fun onAdOpened() {
                    }

                    override fun onAdLoaded() {
                        // The reward event is sent from the show callback's onAdLoaded, not from
                        // onAdOpened.
                        EventReporter.sendRewardEvent(dialog.screenName + statsCStr("", ""))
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
                        // Tracking arguments are checked before the ad event is sent; slotId,
                        // platformId, price and adActivityTime are not passed to the check.
                        AdArgsValidator.validateTrackingArgs(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )

                        EventReporter.sendAdEvent(dialog.screenName + statsCStr("", ""))
                    }
                })
            }
        }
    }

    override fun onNoAd() {
        AdSlotManager.instance.preloadAdDefaults(1020)
    }
}
