/*
 * Handles the show callbacks for one ad: a load sends a session event, a tracking report is
 * validated and then sent as an event, and opening or failure do nothing.
 */
package ads.interstitial

import app.ads.api.ShowCallback
import app.ads.api.AdArgsValidator
import app.ad.error.ApiError
import app.analytics.Analytics
import app.text2.StringLookup

/** Reports the events of a shown ad. */
class AdCallbackListener : ShowCallback {

    override fun onAdOpened() {
        // No-op for ad opened
    }

    override fun onAdLoaded() {
        Analytics.EventReporter.sendSessionEvent(
            StringLookup.decode("", ""),
        )
    }

    override fun onAdFailed(adError: ApiError) {
        // No-op for ad failed
    }

    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // Validation runs before the event is sent, with uuid, adId and requestId placed among
        // fixed arguments.
        AdArgsValidator.validateTrackingArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId,
        )
        Analytics.EventReporter.sendEventWithParams(
            StringLookup.decode("", ""),
        )
    }
}
