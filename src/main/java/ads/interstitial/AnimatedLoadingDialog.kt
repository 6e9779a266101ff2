package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config2.BaseBindingDialog
import app.config2.ConfigCache
import app.dialog.AdLoader
import app.events.EventBus
import app.events.ServiceLocator
import app.loading.binding.AnimatedLoadingBinding
import app.reward2.EmptyMarker
import app.sound.RawSoundPlayer
import app.text2.StringLookup
import app.time.ViewHelpers
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen, non-cancellable dialog that shows a reward value, fades in its content, scales in a
 * layer, and on close posts an event and requests an ad.
 */
class AnimatedLoadingDialog : BaseBindingDialog<AnimatedLoadingBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AnimatedLoadingBinding {
        return AnimatedLoadingBinding.inflate(inflater, container, false)
    }

    /**
     * Both dimensions use MATCH_PARENT, so the window covers the screen and the 0.9 dim sits
     * behind it.
     */
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val gravity: Int get() = Gravity.TOP
    override val dimAmount: Float get() = 0.9f
    override val screenName: String get() = StringLookup.decode("", "")

    override fun onViewReady() {
        // Outside touches and the back key are both blocked, so closeButton is the only way the
        // user can leave this dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        RawSoundPlayer.instance.play(R.raw.dialog_appear_sound)

        val config = ConfigCache
        // noviceRewardShow is treated as a value times 100, so 250 means 2.5 and 300 means 3.
        val totalX100 = config.getEffectiveLimits().noviceRewardShow
        val remainder = totalX100 % 100

        // With 300 the remainder is 0, so the integer branch runs; with 250 the remainder is 50,
        // so the decimal branch runs.
        if (remainder == 0) {
            // Placeholder with as many digits as the integer value
            val integerValue = totalX100 / 100
            // For 300, integerValue is 3 and its string has one character, so the placeholder is
            // built for one digit.
            val length = integerValue.toString().length
            val formatted = DigitFormatter.instance.zeros(length)
            binding.countdown.setValue(formatted, false)
        } else {
            // Placeholder shaped like the decimal value
            val floatValue = totalX100 / 100.0f
            // For 250, floatValue is 2.5; get(1) below needs this split to return at least two
            // parts, or it throws.
            val parts = floatValue.toString().split(StringLookup.decode("", ""))
            val intPartLength = parts.get(0).length
            val decPartLength = parts.get(1).length
            val intPart = DigitFormatter.instance.zeros(intPartLength)
            val decPart = DigitFormatter.instance.zeros(decPartLength)
            // The placeholder's integer and decimal parts are always joined with a literal dot,
            // whatever separator the split used.
            val combined = intPart + "." + decPart
            binding.countdown.setValue(combined, false)
        }

        // Set the actual value, divided by the configured divisor
        if (remainder == 0) {
            // No remainder, integer division
            binding.countdown.setValue((totalX100 / config.getEffectiveLimits().tokenRate).toString(), false)
        } else {
            // Has a fractional part, show float with decimals
            binding.countdown.setValue((totalX100.toFloat() / config.getEffectiveLimits().tokenRate).toString(), false)
        }

        // Fade in contentView from 0.2 to 1 after a short delay
        lifecycleScope.launch {
            // Both coroutines run on lifecycleScope, so their delays stop if the dialog's
            // lifecycle ends first; the animators they start are not tied to it.
            delay(500)

            ViewHelpers.setVisibleIfNotNull(binding.contentView)

            // Alpha goes from 0.2 to 1 over 150 ms, so the content reaches full opacity about 650
            // ms after the view is ready.
            val valueAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            valueAnimator.setDuration(150)
            valueAnimator.addUpdateListener {
                    updateAlpha(valueAnimator)
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Start the scaling animation of layer after content fade-in ends
                    lifecycleScope.launch {
                        // The layer shows 180 ms after the fade ends, then scales from 0.7 to 1 in
                        // 250 ms, finishing roughly 1080 ms after the view is ready.
                        delay(180)

                        ViewHelpers.setVisibleIfNotNull(binding.layer)

                        val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1f)
                        scaleAnimator.setDuration(250)
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener {
                            // X and Y use the same value, so the layer keeps its proportions while
                            // it grows.
                            binding.layer.setScaleX(scaleAnimator.animatedValue as Float)
                            binding.layer.setScaleY(scaleAnimator.animatedValue as Float)
                        }
                        scaleAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })


            valueAnimator.start()
        }

        binding.closeButton.setOnClickListener(View.OnClickListener { v ->
            v.setClickable(false)
            // The AllowingStateLoss variant still dismisses the dialog after the host's state has
            // been saved.
            dismissAllowingStateLoss()

            val taskHolder = EmptyTaskHolder()
            // The EventBus is looked up from ServiceLocator for this post and again for loadAd
            // below.
            ServiceLocator.instance.get(EventBus::class.java).post(
                EmptyTaskHolder::class.java.getName(),
                taskHolder,
                0L
            )
            val marker = EmptyMarker()
            AdLoader.loadAd(
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                EmptyMarker::class.java.getName(),
                ServiceLocator.instance.get(EventBus::class.java),
                EmptyMarker::class.java.getName(),
                marker,
                0L
            )
        })

        setOutsideTouchCancelable(false)
        setCancelable(false)

    }



    private fun updateAlpha(valueAnimator: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        binding.contentView.setAlpha(valueAnimator.animatedValue as Float)
    }
}
