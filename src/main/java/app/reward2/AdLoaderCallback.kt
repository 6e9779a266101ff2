/*
 * Connects an ad load to a withdrawal. When an ad arrives it is shown in the activity's ad
 * container, and only a tracked impression calls the view model's withdraw for the held wallet
 * item. A failed show or a no-fill both close the search dialog and log a no-fill event.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.logging.AnalyticsLogger
import app.time.EventNames

class AdLoaderCallback(
    private val activity: WithdrawActivity,
    private val item: WalletItemData
) : AdLoadListener {
    /**
     * The ad is shown right away, and the inner listener below decides whether the withdrawal goes
     * ahead.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        val adContainer = activity.binding.adContainer

        adFlyweight.show(
            activity,
            adContainer,
            object : AdEventListener {
                override fun onAdLoaded() {
                }

                override fun onAdFailed(adError: ApiError) {
                    activity.dismissSearchDialog()
                    AnalyticsLogger.logEvent("", "", EventNames.AD_NO_FILL)
                }

                override fun onAdOpened() {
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
                    // The tracking arguments pass through the validator before the withdrawal, so
                    // if the validator throws, withdraw is not reached.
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
                    activity.viewModel.withdraw(item, activity)
                }
            }
        )
    }

    /**
     * Does the same cleanup as a failed show, so the dialog closes whether no ad loaded or a
     * loaded ad could not be shown.
     */
    override fun onNoAd() {
        activity.dismissSearchDialog()
        AnalyticsLogger.logEvent("", "", EventNames.AD_NO_FILL)
    }
}
