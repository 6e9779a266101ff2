/*
 * Reports the opening and loading of the slot 1022 ad that AdShowHandler shows, and ignores load
 * failures. On each tracked impression it validates the arguments, reports the tracking event and
 * starts a new preload of slot 1020.
 */
package ads.interstitial

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.analytics.Analytics
import app.text2.StringDecoder

class AdLoadListener : AdEventListener {
    override fun onAdOpened() {
        Analytics.EventReporter.sendAdEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    override fun onAdLoaded() {

        Analytics.EventReporter.sendAdEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )

    }

    /**
     * Failures are ignored: no report is sent and no retry or preload is started.
     */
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


        Analytics.EventReporter.sendTrackingEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )


        // Each tracked impression triggers a fresh preload of slot 1020.
        app.ads.loader.AdManager2.AdSlotManager.instance.preloadAdDefaults(1020)
    }


}
