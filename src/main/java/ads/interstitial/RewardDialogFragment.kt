/*
 * Runs a timed reveal and a delayed reward flow on a fragment. When an outside animation ends,
 * AnimationLaunchListener waits 180 ms and scales scaleLayer through 0.75, 1.1 and 1 over 450 ms.
 * Once the fragment is resumed, it waits another second, starts the pulse and the closable ad
 * intro, and schedules a close-button click. showDialogAfterDelay loads the ad, shows a loading
 * dialog and, five seconds later, the reward dialog, and it stops early if the ad is dismissed.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogLambdaProvider
import app.loading.LoadingDialog
import app.text.StringDecoder
import app.time.CountdownTimer
import app.time.ViewUtils
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : Fragment() {
    /**
     * The getter builds a new LoadingDialog on every read, so a later read never returns the
     * instance that was already shown.
     */
    val progressDialog: LoadingDialog
        get() = LoadingDialog()
    @JvmField
    var isAdDismissed: Boolean = false

    companion object {

        /**
         * Returns DialogHelper.createStateDialog() each time it is invoked, wherever a function
         * returning a DialogLambdaProvider is expected.
         */
        object DialogProviderLambda : Function0<DialogLambdaProvider<*>> {
            override fun invoke(): DialogLambdaProvider<*> {
                return DialogHelper.createStateDialog();
            }
        }

        class AnimationLaunchListener(private val fragment: RewardDialogFragment) : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) {
                // Launched in the fragment's lifecycleScope, so the delay and animation setup are
                // cancelled if the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    delay(180)
                    ViewUtils.prepareView(bindingOf(fragment).scaleLayer)
                    // Keyframes are evenly spaced with linear timing: about 225 ms from 0.75 up to
                    // 1.1, then 225 ms back to 1, on both axes.
                    ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                        duration = 450
                        interpolator = LinearInterpolator()
                        addUpdateListener {
                            bindingOf(fragment).scaleLayer.scaleX = animatedValue as Float
                            bindingOf(fragment).scaleLayer.scaleY = animatedValue as Float
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) = Unit
                            override fun onAnimationEnd(p0: Animator) {
                                // Waits for the resumed state, so the pulse, intro and countdown
                                // never start while the fragment is only paused.
                                fragment.lifecycleScope.launchWhenResumed {
                                    delay(1_000)
                                    fragment.createPulseAnimator(bindingOf(fragment).pulseImage).start()
                                    ViewUtils.prepareView(bindingOf(fragment).closableAd)
                                    bindingOf(fragment).closableAd.playIntro()
                                    // Clicks the close button once the countdown has run out
                                    CountdownTimer.launchCountdown(3, fragment.lifecycleScope, {}) {
                                        bindingOf(fragment).closeButton.apply click@{
                                            // Skips the click when the button is not currently
                                            // clickable.
                                            if(!isClickable) return@click
                                            performClick()
                                        }
                                    }
                                }
                            }

                            override fun onAnimationCancel(p0: Animator) = Unit
                            override fun onAnimationRepeat(p0: Animator) = Unit
                        })
                        start()
                    }
                }
            }

            override fun onAnimationCancel(p0: Animator) = Unit
            override fun onAnimationRepeat(p0: Animator) = Unit
        }
    }

    private suspend fun showDialogAfterDelay() {
        loadAdOf(this)
        // Checked after loadAdOf, so a dismissal during loading skips the loading dialog.
        if (isAdDismissed) return
        progressDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        val outcome = 5_000L
        delay(outcome)
        // Checked again after the five-second wait through isAdDismissedOf, not the field, before
        // the reward dialog is shown.
        if (isAdDismissedOf(this)) return
        showRewardDialog()
    }

}
