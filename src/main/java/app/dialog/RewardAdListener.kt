/*
 * Handles callbacks for the ad shown in CoinRewardDialog. It reaches the dialog's binding through
 * the held reference and hides the ad container when loading fails or after the ad is tracked.
 */
package app.dialog

import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ad.error.ApiError
import app.time.EventNames

class RewardAdListener(val dialog: CoinRewardDialog) : AdListener {
    override fun onAdOpened() {
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailed(adError: ApiError) {
        EventNames.ViewUtils.hide(dialog.binding.adContainer)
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
        // Passes the received uuid, adId and requestId at their positions, with fixed strings
        // filling the remaining arguments.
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
        EventNames.ViewUtils.hide(dialog.binding.adContainer)
    }
}
