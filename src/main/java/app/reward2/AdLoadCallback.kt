/*
 * Shows a rewarded ad once the loader delivers one and, after the ad reports tracking, starts a
 * withdrawal of a coin item through WalletManager. The loader calls onAdLoaded or onNoAd, and a
 * loaded ad is shown with the nested listener bound to the same activity. Each ending without a
 * withdrawal (no ad, ad failure, no item left) dismisses the search dialog and logs an analytics
 * event.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.analytics.EventReporter
import app.logging.AnalyticsLogger
import app.text2.Strings
import app.time.ToastHelper

class AdLoadCallback(private val activity: RewardActivity) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventReporter.sendDebugEvent(Strings.get("", ""))
        // A fresh listener carries the activity so later ad callbacks act on it.
        adFlyweight.show(activity, activity.binding.adContainer, RewardedAdListener(activity))
    }

    override fun onNoAd() {
        EventReporter.sendDebugEvent(Strings.get("", ""))
        activity.dismissSearchDialog()
        AnalyticsLogger.logEvent("", "", ToastHelper)
    }

    class RewardedAdListener(private val activity: RewardActivity) : AdListener {

        /**
         * Opening and loading need no action; the work waits for onAdTracked.
         */
        override fun onAdOpened() {
        }

        override fun onAdLoaded() {
        }

        override fun onAdFailed(adError: ApiError) {
            activity.dismissSearchDialog()
            AnalyticsLogger.logEvent("", "", ToastHelper)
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
            EventReporter.sendAdEvent(Strings.get("", ""))

            // Withdraw the next item while there are items left, otherwise finish
            val adapterPosition = activity.getAdapterOf().position
            // With 3 items, position 2 withdraws items[2]; position 3 takes the else branch.
            if (adapterPosition < activity.coinAdapter.items.size) {
                // The withdrawal result goes to a WithdrawResultListener bound to the same
                // activity.
                WalletManager.instance.withdrawItem(
                    activity.coinAdapter.items[activity.coinAdapter.position],
                    WithdrawResultListener(activity)
                )
            } else {
                EventReporter.sendWarningEvent(Strings.get("", ""))
                activity.dismissSearchDialog()
                AnalyticsLogger.logEvent("", "", ToastHelper)
            }
        }
    }
}
