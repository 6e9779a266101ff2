/*
 * Handles display events of the ad shown before a withdrawal. Load and open events are ignored. A
 * failure closes the search dialog and logs. A tracked impression withdraws the selected adapter
 * item, and WithdrawActivity2.WithdrawResultListener gets the result.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.logging.AnalyticsLogger
import app.time.ToastHelper

class NextRewardAdShowCallback(private val activity: WithdrawActivity2) : AdEventListener {

    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
    }

    override fun onAdFailed(error: ApiError) {
        activity.dismissSearchDialog()
        AnalyticsLogger.log("", "", ToastHelper.instance)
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
        // Guards against a selected position past the end of the list: with 3 items, position 3
        // takes the else branch instead of throwing.
        if (activity.adapter.selectedPosition < activity.adapter.items.size) {
            WalletManager.instance.withdrawItem(activity.adapter.items[activity.adapter.selectedPosition], WithdrawActivity2.WithdrawResultListener(activity))
        } else {
            // No withdrawal runs here, so no result listener will close the search dialog, and it
            // is closed now.
            activity.dismissSearchDialog()
            AnalyticsLogger.log("", "", ToastHelper.instance)
        }
    }
}
