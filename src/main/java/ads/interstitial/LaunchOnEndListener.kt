/*
 * Drives the reveal of a NoviceRewardDialog once the animator it listens to ends, and only
 * onAnimationEnd does any work. After 180 ms it shows and springs the scale layer, and when that
 * ends it shows the reward button and puts the reward, divided by the step size, in the counter.
 * Once the dialog is resumed and another second passes, it pulses the reward image, plays confetti
 * and runs a six-step title countdown that ends by clicking the click target. Every coroutine runs
 * in the dialog's lifecycleScope, so all of them stop when the dialog's lifecycle is destroyed.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config2.ActivityCallbacks
import app.text2.StringLookup
import app.time.CountdownTimer
import app.time.hide
import app.time.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * noviceReward is the raw amount, and it is shown only after being divided by the step size.
 */
class LaunchOnEndListener(private val dialog: NoviceRewardDialog, private val noviceReward: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        dialog.lifecycleScope.launch {
            delay(180)
            NoviceRewardDialog.getBinding(dialog).scaleLayer.show()

            val scaleAnimator =
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        // Both axes take the same frame value, so the layer scales uniformly.
                        NoviceRewardDialog.getBinding(dialog).scaleLayer.scaleX = animatedValue as Float
                        NoviceRewardDialog.getBinding(dialog).scaleLayer.scaleY = animatedValue as Float
                    }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            NoviceRewardDialog.getBinding(dialog).rewardButton.show()
                            // Multiples of 100 are divided without conversion, while others become
                            // Float first so the fraction survives, e.g. 250 with step size 100
                            // shows "2.5".
                            if (noviceReward % 100 == 0) {
                                NoviceRewardDialog.getBinding(
                                    dialog
                                ).counterView.setCount((noviceReward / ActivityCallbacks.instance.getEffectiveLimits().stepSize).toString())
                            } else {
                                NoviceRewardDialog.getBinding(dialog).counterView.setCount(
                                    ((noviceReward.toFloat())/ ActivityCallbacks.instance.getEffectiveLimits().stepSize).toString()
                                )
                            }
                            // launchWhenResumed holds this block while the dialog is not resumed,
                            // so the celebration waits until the dialog is in the foreground.
                            dialog.lifecycleScope.launchWhenResumed {
                                delay(1000)
                                dialog.createPulseAnimator(NoviceRewardDialog.getBinding(dialog).rewardImage)
                                    .start()
                                NoviceRewardDialog.getBinding(dialog).confettiView.show()
                                NoviceRewardDialog.getBinding(dialog).confettiView.start()
                                NoviceRewardDialog.getBinding(dialog).rewardTitle.show()
                                // A counter of 0 hides the title, and any other value shows the
                                // number followed by StringLookup's text.
                                CountdownTimer.runCountdown(6, dialog.lifecycleScope, { counter ->
                                    if (counter == 0) {
                                        NoviceRewardDialog.getBinding(dialog).rewardTitle.hide()
                                    } else {
                                        NoviceRewardDialog.getBinding(dialog).rewardTitle.text = counter.toString() + StringLookup.lookup("", "")
                                    }
                                }, onFinish = {
                                    NoviceRewardDialog.getBinding(dialog).clickTarget.apply {
                                        // Clicks only if the target is clickable, so a disabled
                                        // target is not triggered when the countdown finishes.
                                        if (isClickable) performClick()
                                    }
                                })
                            }

                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }

            scaleAnimator.start()
        }

    }

    /**
     * Cancel and repeat are ignored, and the end callback alone starts the reveal.
     */
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
