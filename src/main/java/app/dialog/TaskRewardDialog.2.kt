/*
 * Helper callbacks and small suspend actions that drive TaskRewardDialog through its static
 * helpers and its binding's layout. When an ad loads, it is shown in that layout once the dialog
 * is resumed, and each tracked impression pays the task's reward. An animator listener restores
 * the layout's scale when an animation ends. A poller compares window focus with the dialog's
 * overlayShown flag, and two actions wait briefly before calling callObserveTaskFlow.
 */
package app.dialog

import app.ads.loader.AdLoadListener
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import ads.AdListener
import app.ads.api.FlyweightAd
import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import logging.Logger
import strings.StringDecoder
import ElviNex.TaskPositionReward
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadedCallback(
    private val dialog: TaskRewardDialog,
    private val taskCompletedMessage: TaskPositionReward,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {

        // launchWhenResumed holds the block until the dialog's lifecycle reaches RESUMED, and a
        // null activity means the ad is not shown at all.
        dialog.lifecycleScope.launchWhenResumed {

            dialog.activity?.let {
                adFlyweight.show(
                    it, TaskRewardDialog.getBinding(dialog).layout,
                    object : AdListener {
                        override fun onAdOpened() {

                        }

                        override fun onAdLoaded() {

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

                            // Validation runs before the reward call, so an exception thrown here
                            // would skip the reward.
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

                            // Each onAdTracked call pays the task's reward amount once.
                            TaskRewardDialog.callRewardCoins(dialog, taskCompletedMessage.reward)
                        }
                    }
                )
            }
        }
    }

    override fun onNoAd() {

    }
}

class AnimatorEndListener(private val dialog: TaskRewardDialog) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launch {
            // Scale reset runs in a coroutine on the dialog's lifecycleScope, so it is cancelled
            // along with that scope.
            ScaleAnimationCoroutine(dialog).invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

// Polls the layout's window focus and reports every change to the dialog.
class WindowFocusPoller(private val dialog: TaskRewardDialog) {
    suspend operator fun invoke() {
        // Polls about three times a second and loops until the coroutine is cancelled, since delay
        // is a cancellation point.
        delay(333)

        while (true) {
            TaskRewardDialog.getBinding(dialog).layout.apply {
                val hasWindowFocus = hasWindowFocus()

                Logger.log(
                    StringDecoder.decode(
                        "", ""
                    ).plus(hasWindowFocus)
                        .plus(
                            StringDecoder.decode(
                                "", ""
                            )
                        ).plus(dialog.overlayShown)
                )
                // Reacts only to changes, for example overlayShown true and focus false calls
                // onFocusChanged(false) and sets the flag false, so later polls that still see
                // false do nothing.
                if (dialog.overlayShown != hasWindowFocus) {
                    if (hasWindowFocus) dialog.onFocusChanged(true) else dialog.onFocusChanged(false)
                    dialog.overlayShown = hasWindowFocus
                }
            }

            delay(333)
        }
    }
}

class ScaleAnimationCoroutine(private val dialog: TaskRewardDialog) {
    suspend operator fun invoke() {
        // setListener(null) detaches any listener left on this animator, so restoring the scale
        // does not fire it again.
        TaskRewardDialog.getBinding(dialog).layout.animate().scaleX(1.0f).scaleY(1.0f).setListener(null)
    }
}

class DelayedDismissAction(private val dialog: TaskRewardDialog) {
    suspend operator fun invoke() {
        // Waits 100 ms before calling callObserveTaskFlow, the same as DelayedObserveAction.
        delay(100)
        TaskRewardDialog.callObserveTaskFlow(dialog)
    }
}

class DelayedObserveAction(private val dialog: TaskRewardDialog) {
    suspend operator fun invoke() {
        delay(100)
        TaskRewardDialog.callObserveTaskFlow(dialog)
    }
}
