/*
 * Hides the ad container when an ad fails to show and forwards tracking values to AdArgsValidator.
 * The opened and loaded events do nothing.
 */
package CyroVex

import android.widget.FrameLayout
import app.ad.error.ApiError
import ads.AdShowListener
import app.ads.api.AdArgsValidator
import util.ViewUtils

internal class AdLoadCallback(private val layout: FrameLayout) : AdShowListener {
    override fun onAdOpened() {

    }

    override fun onAdLoaded() {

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
        // Only uuid, adId and requestId reach the validator. The other arguments are fixed
        // strings.
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
    }

    override fun onAdFailed(adError: ApiError) {
        ViewUtils.setGone(layout)
    }
}
