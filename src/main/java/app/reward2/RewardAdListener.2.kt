/*
 * Handles reward ad events for the withdraw dialog, where only a failure and a tracked impression
 * do anything. On tracking it validates the arguments, confirms to the host and schedules the next
 * zero time. It then loads a marker ad, disables the action button and opens a promo dialog whose
 * callback requests more ads.
 */
package app.reward2

import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ad.error.ApiError
import app.dialog.AdLoader
import app.events.EventBus
import app.events.ServiceLocator
import app.logging.AnalyticsLogger
import app.store2.TimeSource
import app.ralvito.AppServices
import app.text2.StringLookup
import app.time.ToastHelper
import app.time.floorToHour
import com.app.mobile.ui.core.R

class RewardAdListener(
    private val dialog: WithdrawRewardDialog,
) : AdEventListener {
    override fun onAdOpened() { }

    override fun onAdLoaded() { }

    override fun onAdFailed(adError: ApiError) {
        AnalyticsLogger.log("", "", ToastHelper)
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
        dialog.callHostAffirm()
        val time: Long = TimeSource.elapsedSinceSync()
        // One day (in milliseconds) after the rounded current time
        AppServices.instance.setZeroTime(time.floorToHour() + 86_400_000L)
        AdLoader.loadAd("", "", EmptyMarker::class.java.name, ServiceLocator.get(EventBus::class.java), EmptyMarker::class.java.name, EmptyMarker(), 0L)
        // The button is swapped and disabled and its pulse stopped before the promo dialog opens,
        // so it takes no taps while the dialog is shown.
        dialog.binding.actionButton.setImageResource(R.drawable.Ei3i566Eiii)
        dialog.binding.actionButton.isEnabled = false
        dialog.pulseAnimator.end()
        val promoDialog = PromoDialog().apply {
            dismissListener = AdActivityCallback(this, dialog = dialog)
        }
        promoDialog.show(dialog.requireActivity().supportFragmentManager, StringLookup.decode("", ""))
    }
}
