/*
 * Handles the events of an ad shown over a NoviceRewardDialog. When the ad loads, it closes the
 * reward dialog, marks it accepted, and preloads slots 1040 and 1020 in the dialog's lifecycle
 * scope. Five seconds later, if NetworkUtils reports no connection, it requests slot 1022 through
 * AdShowHandler. When the ad fails, it closes the dialog and re-enables the watch button. Each
 * tracked impression is validated, reported and stored as TaskStatusStore's last ad event.
 */
package ads.interstitial

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.dialog.NetworkUtils
import app.events.AdEventTypes
import app.logging.ToastHelper
import app.text2.StringDecoder
import app.time.EventNames
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdCloseListener(
    val dialog: NoviceRewardDialog,
    val activity: Activity,
) : AdEventListener {
    override fun onAdOpened() {
        Analytics.EventReporter.sendOpenedEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    override fun onAdLoaded() {

        // dismissAllowingStateLoss still closes the dialog after the activity has saved its state,
        // where a plain dismiss would throw.
        dialog.rewardDialog.dismissAllowingStateLoss()
        dialog.markAccepted()

        Analytics.EventReporter.sendAdEvent(
            StringDecoder.decode(
                "",
                ""
            )
        )

        // Because this runs in the dialog's lifecycleScope, the preloads, the wait and the
        // fallback request are cancelled once that lifecycle is destroyed.
        dialog.lifecycleScope.launch {
            // The ad_notification_offset dimension is converted from float pixels to Int by
            // truncation before it is passed for slot 1040.
            AdManager2.AdSlotManager.instance.preloadAdDefaults(1040,
                activity.resources.getDimension(com.app.mobile.ui.core.R.dimen.ad_notification_offset)
                    .toInt()
            )
            AdManager2.AdSlotManager.instance.preloadAdDefaults(1020)
            delay(5000)
            if (!NetworkUtils.isOnline()) {
                Analytics.EventReporter.sendRevealEvent(
                    app.text2.StringDecoder.decode(
                        "",
                        ""
                    )
                )
                AdManager2.AdSlotManager.instance.requestAdsDefaults(
                    slotId = 1022,
                    listener = AdShowHandler(dialog),
                    scope = dialog.lifecycleScope
                )
            }
        }

    }

    override fun onAdFailed(adError: ApiError) {
        dialog.rewardDialog.dismissAllowingStateLoss()

        ToastHelper.AnalyticsLogger.logEvent("", "", EventNames.ToastHelper.instance)

        // Making the button clickable again lets the user start another attempt after the failure.
        dialog.binding.watchAdButton.isClickable = true
    }

    override fun onAdTracked(uuid: String,
                             slotId: Int,
                             platformId: Int,
                             adId: String,
                             price: Long,
                             adActivityTime: Long,
                             requestId: String) {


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


    // Only the impression fields are kept here; requestId is validated above but not stored.
    TaskStatusStore.instance.lastAdEvent = AdEventTypes.AdEvent(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        )


    }


}
