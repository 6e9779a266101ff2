/*
 * Handles display events of the daily reward ad. Only a tracked impression grants the reward. It
 * closes the hint dialog and sets the next allowed time. It then disables the confirm button,
 * stops its pulse, and shows a PromoDialog whose dismissal goes to
 * WithdrawActivity2.ActivityReadyListener. A failure only logs, and the button stays enabled.
 */
package app.reward2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.logging.AnalyticsLogger
import app.ralvito.TaskManager
import app.store2.TimeSource
import app.time.DateUtils
import app.time.ToastHelper
import com.app.mobile.ui.core.R

class RewardAdShowCallback(private val activity: WithdrawActivity2) : AdEventListener {

    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
    }

    override fun onAdFailed(error: ApiError) {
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
        activity.dismissHintDialog()
        // Next allowed time is one day after the current one
        TaskManager.instance.setZeroTime(DateUtils.floorToHour(TimeSource.INSTANCE.elapsedSinceSync()) + 86400_000)
        // The image and the enabled flag both change, so the button looks inactive and a second
        // tap cannot claim the reward again.
        activity.viewBinding.confirmButton.setImageResource(R.drawable.withdraw_btn_disabled)
        activity.viewBinding.confirmButton.isEnabled = false
        activity.pulseAnimator.end()
        PromoDialog().apply {
            // The listener gets both the dialog and the activity, so the activity can react once
            // the promo is closed.
            dismissListener = WithdrawActivity2.ActivityReadyListener(this, this@RewardAdShowCallback.activity)
            show(this@RewardAdShowCallback.activity.supportFragmentManager, "")
        }
    }
}
