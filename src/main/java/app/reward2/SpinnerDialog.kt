/*
 * Shows a full-screen, undimmed loading dialog that cannot be cancelled. A pulse view pops in
 * once, and then a spinner rotation and a three-view fade loop, while a tick flow fills the
 * progress bar and dismisses the dialog when the flow completes. The pulse animator's end listener
 * starts the other two animators. All three are kept in a list so they can be cancelled when the
 * view is destroyed.
 */
package app.reward2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.config2.ActivityCallbacks.BindingDialog
import app.loading.binding.SpinnerDialogBinding
import app.text2.StringLookup
import app.time.CountdownTimer
import app.util.WindowUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SpinnerDialog : BindingDialog<SpinnerDialogBinding>() {
    override fun getScreenName(): String = StringLookup.decode("", "")
    override fun getDimAmount(): Float = 0.0f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Holds every animator created in onViewReady, with the pulse first, because onDestroyView
     * cancels them in this order.
     */
    private var animators: List<ValueAnimator> = emptyList()

    override fun onViewReady() {
        // With outside touch and back cancellation both off, the only exit is the dismiss in the
        // tick flow's completion.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // Animate spinner icon (continuous 360 degree rotation)
        val rotateAnimator =
            ValueAnimator.ofFloat(360f).apply {
                addUpdateListener {
                    val rotation = it.animatedValue as Float
                    binding.spinnerIcon.rotation = rotation
                }
                interpolator = LinearInterpolator()
                // The spinner makes one full turn every 3000 ms, and the linear interpolator with
                // RESTART keeps the speed steady across repeats.
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }

        // Fade the three views' alpha back and forth together
        val fadeAnimator =
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    binding.fadeView1.alpha = alpha
                    binding.fadeView2.alpha = alpha
                    binding.fadeView3.alpha = alpha
                }
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                // REVERSE makes each 800 ms run go from 0.2 to 1 and then back to 0.2, so one full
                // fade cycle of the three views takes 1600 ms.
                repeatMode = ValueAnimator.REVERSE
            }

        // Pop in the pulse view once (scale and alpha with overshoot)
        val pulseAnimator =
            ValueAnimator.ofFloat(0.3f, 1f).apply {
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    binding.pulseView.scaleX = scale
                    binding.pulseView.scaleY = scale
                    binding.pulseView.alpha = scale
                }
                interpolator = OvershootInterpolator()
                duration = 300

                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        // This fires after the 300 ms pop-in, so the spinner and fade start only
                        // once the pulse has played.
                        override fun onAnimationEnd(animation: Animator) {
                            // Start other animations after pulse
                            rotateAnimator.start()
                            fadeAnimator.start()
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    },
                )
            }

        pulseAnimator.start()
        // the pulse first: its end starts the other two
        animators = listOf(pulseAnimator, rotateAnimator, fadeAnimator)

        // Counts down from 100, and each tick writes 100 - progress before decrementing. The bar
        // shows 0 on the first tick, 1 on the second and 99 on the hundredth, which is about 3
        // seconds at 30 ms per tick.
        var progress = 100

        // Advance the progress bar on each tick and dismiss once the ticks are done
        lifecycleScope.launch(Dispatchers.IO) {
            CountdownTimer
                .ticks(30.toDuration(DurationUnit.MILLISECONDS), count = progress)
                .onEach {
                    binding.progressBar.progress = 100 - progress
                    progress--
                }.onCompletion {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the host's state has been saved.
                    dismissAllowingStateLoss()
                }.launchIn(lifecycleScope)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SpinnerDialogBinding = SpinnerDialogBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling an animator also calls its onAnimationEnd, so cancelling the pulse starts the
        // rotation and fade. Because they come later in the list, they are cancelled right after.
        animators.forEach { it.cancel() }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the flag is applied again each time the dialog comes back to
        // the foreground.
        WindowUtils.applyWindowFlag(requireActivity(), true)
    }

    companion object {
        fun newInstance() = SpinnerDialog()
    }
}
