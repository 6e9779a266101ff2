/*
 * Shows a countdown dialog that can't be closed until its countdown ends. onViewReady locks the
 * dialog and dims the close button, then startCountdown runs a three-second animator whose ticks
 * rewrite the countdown text. When the animator ends, the close button is restored and made
 * clickable.
 */
package app.calendar

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.ActivityCallbacks
import app.loading.binding.DialogCountdownBinding
import app.text2.StringLookup

class CountdownDialog : ActivityCallbacks<DialogCountdownBinding>() {

    companion object {

        fun create(): CountdownDialog {
            return CountdownDialog()
        }
    }

    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun onViewReady() {

        // The dialog ignores taps outside it, and the close button is dimmed and unclickable, so
        // the countdown has to finish before the dialog can be dismissed.
        setOutsideTouchCancelable(false)

        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.closeButton.alpha = 0.5f
        binding.closeButton.isClickable = false

        startCountdown()
    }

    fun startCountdown() {
        // IntEvaluator truncates. With the default accelerate-decelerate interpolator, the
        // fraction at 1500 ms is 0.5, which gives (int)(3 + 0.5 × -3) = 1.
        val countdown = ValueAnimator.ofInt(3, 0)
        countdown.setDuration(3000)
        // This listener fires on every animation frame, so the same value is formatted many times
        // before it changes.
        countdown.addUpdateListener { onCountdownTick(it) }
        countdown.addListener(
            object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                // Only the end callback re-enables the close button and replaces the countdown
                // text.
                override fun onAnimationEnd(animation: Animator) {
                    binding.closeButton.alpha = 1f
                    binding.closeButton.isClickable = true
                    binding.countdownText.text = StringLookup.decode("", "")
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
        )
        countdown.start()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): DialogCountdownBinding {
        return DialogCountdownBinding.inflate(inflater, container, false)
    }

    private fun onCountdownTick(it: ValueAnimator){
        // The cast holds because the animator was built with ofInt.
        val value = it.animatedValue as Int
        binding.countdownText.text = StringLookup.decode("", "")
            .format(value.toString())
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

}
