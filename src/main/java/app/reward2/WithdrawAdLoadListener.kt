/*
 * Handles the ad that is shown before a withdrawal. When the ad is tracked, its IDs are checked
 * and an event is reported. Then the wallet manager withdraws the adapter's selected item and
 * reports back to a WithdrawResultListener on the same activity. If loading fails, or the
 * selection lies past the item list, the search dialog is closed and the failure is logged.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdCallback
import app.ads.api.validateTrackingArgs
import app.analytics.EventReporter
import app.logging.logEvent
import app.text2.StringLookup
import app.time.EventNames

internal class WithdrawAdLoadListener(private val activity: CoinWalletActivity) : AdCallback {
    override fun onAdOpened() {}

    override fun onAdLoaded() {}

    override fun onAdFailed(adError: ApiError) {
        activity.dismissSearchDialog()
        logEvent("", "", EventNames)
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
        validateTrackingArgs(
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
        EventReporter.sendCustomEvent(StringLookup.decode("", ""))
        // coerceAtLeast(0) turns -1 into 0, so when nothing is selected the check passes only if
        // the list has items. For example, position -1 with 3 items passes, but position 3 with 3
        // items fails.
        if (activity.adapter
                .selectedPosition.coerceAtLeast(0) < activity.adapter.items.size
        ) {
            // A selected index of -1 falls back to the first item
            WalletManager.withdrawItem(
                activity.adapter.items[if (activity.adapter.selectedPosition == -1) 0 else activity.adapter.selectedPosition],
                WithdrawResultListener(activity)
            )
        } else {
            EventReporter.sendSessionEvent(StringLookup.decode("", ""))
            activity.dismissSearchDialog()
            logEvent("", "", EventNames)
        }
    }
}
