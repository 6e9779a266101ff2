/*
 * Reacts to ad events for a CoinWalletActivity. Opening and failure are ignored, while loading and
 * tracking drive the activity's dialogs.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener

class AdCallback(
    private val activity: CoinWalletActivity,
    private val showWithdrawDialog: Boolean
) : AdListener {
    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
        // Hides the activity's loading dialog once the ad is ready.
        activity.loadingDialog2.dismissAllowingStateLoss()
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
        // Validation of the tracking arguments runs before the optional withdraw dialog, which
        // opens only when the constructor flag is set.
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
        if (showWithdrawDialog) {
            activity.showWithdrawDialog()
        }
    }
}
