/*
 * Runs a full-screen dialog that cannot be cancelled; it plays a sound, shows a score read from
 * the config limits, then fades in and scales in its content in stages. Depending on the host
 * package name, it either requests an ad or goes straight to a four-step countdown. An ad that
 * fails, no ad at all, or a tracked impression also leads to that countdown. When the countdown
 * ends or the user taps skip, the skip handler closes the dialog and posts events through the
 * service-located EventBus and AdLoader. The skip button's clickable flag is shared state that
 * stops that handler from running twice.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.config2.BaseBindingDialog
import app.config2.ConfigCache
import app.dialog.AdLoader
import app.loading.binding.AdDialogBinding
import app.reward2.AdRewardTracker
import app.time.CountdownTimer
import app.time.setGoneIfNotNull
import app.time.setVisibleIfNotNull
import com.app.mobile.ui.core.R
import services.EventBus
import services.ServiceLocator
import sound.RawSoundPlayer
import ads.interstitial.LocalizedText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Shows a score, reveals its content with delayed animations, then either shows an ad or counts down to skip.
class AdCountdownDialog : BaseBindingDialog<AdDialogBinding>() {

    /**
     * Every analytics event name in this class starts with this value.
     */
    override fun getScreenName(): String = LocalizedText.decode("", "")

    override fun getDimAmount(): Float = 0.9f
    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        return AdDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Back presses and outside touches cannot close the dialog, so in this code only the skip
        // handler dismisses it.
        setOutsideTouchCancelable(false)
        isCancelable = false

        RawSoundPlayer.play(R.raw.AkkA1k46kk)

        val rawScore = ConfigCache.getEffectiveLimits().noviceRewardShow

        // For a whole hundred, such as 1200, intPart is 12, so the formatter receives the digit
        // count 2.
        if (rawScore % 100 == 0) {
            val intPart = rawScore / 100
            binding.countdownLabel.setTextSmooth(DigitFormatter.format(intPart.toString().length), false)
        } else {
            // For a value such as 250, the float text is split and the lengths of its first two
            // pieces are formatted; the split must give at least two pieces, or index 1 throws.
            val score = rawScore / 100.0f
            val adScore = score.toString()
            val splitArray = adScore.split(LocalizedText.decode("", ""))
            binding.countdownLabel.setTextSmooth(
                "${DigitFormatter.format(splitArray[0].length)}.${DigitFormatter.format(splitArray[1].length)}", false
            )
        }

        // This second write replaces the label text. If rawScore is 250 and tokenRate is 100, the
        // float branch shows 2.5.
        if (rawScore % 100 == 0) {
            val score = rawScore / ConfigCache.getEffectiveLimits().tokenRate
            binding.countdownLabel.setTextSmooth(score.toString(), false)
        } else {
            val score = rawScore.toFloat() / ConfigCache.getEffectiveLimits().tokenRate
            binding.countdownLabel.setTextSmooth(score.toString(), false)
        }

        // The reveal runs on the lifecycle scope, so it stops if the dialog's lifecycle ends. The
        // timeline is a 500 ms wait, a 150 ms fade, a 180 ms pause, then a 250 ms scale, about
        // 1080 ms in all.
        lifecycleScope.launch {
            delay(500)

            binding.fadeView.setVisibleIfNotNull()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { animator ->
                    applyAlpha(animator)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The scale-in waits until the fade has finished, so the two animations never
                    // overlap.
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(180)
                            binding.scaleLayer.setVisibleIfNotNull()
                            ValueAnimator.ofFloat(0.7f, 1f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.scaleLayer.scaleX = it.animatedValue as Float
                                    binding.scaleLayer.scaleY = it.animatedValue as Float
                                }
                                start()
                            }
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

        // Only a matching package requests a real ad; any other package, or a null context, goes
        // straight to the countdown.
        if (context?.packageName == LocalizedText.decode("", "")) {
            loadPrimaryAd()
        } else {
            loadFallbackAd()
        }

        binding.skipButton.setOnClickListener {
            // Turning off clicks first makes the countdown's performClick skip this handler after
            // a user tap, and a second tap cannot dismiss again or post duplicate events.
            it.isClickable = false
            dismissAllowingStateLoss()
            val emptyTask = EmptyTaskHolder()
            ServiceLocator.get(EventBus::class.java).sendPriorityEvent(EmptyTaskHolder::class.java.name, emptyTask, 0L)
            val rewardTracker = AdRewardTracker()
            val eventBus = ServiceLocator.get(EventBus::class.java)
            val trackerName = AdRewardTracker::class.java.name
            AdLoader.loadAd("", "", trackerName, eventBus, trackerName, rewardTracker, 0L)
        }

        setOutsideTouchCancelable(false)
        isCancelable = false
    }

    private fun applyAlpha(animator: ValueAnimator) {
        binding.fadeView.alpha = animator.animatedValue as Float
    }

    // Launches a countdown timer and triggers skip button click upon completion.
    fun loadFallbackAd() {
        lifecycleScope.launch {
            binding.countdownText.setVisibleIfNotNull()
            // The timer counts from 4; at tick 0 the label is hidden instead of showing a number.
            CountdownTimer.start(4, lifecycleScope, onTick = {
                if (it == 0) {
                    binding.countdownText.setGoneIfNotNull()
                } else {
                    binding.countdownText.text = it.toString() + LocalizedText.decode("", "")
                }
            }, onFinish = {
                binding.skipButton.apply {
                    // Each call to this method starts its own timer. This check lets only the
                    // first one to finish trigger the skip action.
                    if (this.isClickable) {
                        performClick()
                    }
                }
            })
        }
    }

    // Attempts to load an ad. Falls back if no ad is available.
    fun loadPrimaryAd() {
        // The ad request runs on the lifecycle scope; every listener outcome other than a
        // successful display ends in the countdown.
        AdManager2.lazyInstance.requestAds(
            slotId = 1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.sendEvent(getScreenName() + LocalizedText.decode("", ""))
                    // After a successful load, the same slot is preloaded again.
                    AdManager2.lazyInstance.preloadAd(1020)

                    // The ad is drawn inside the dialog's adLayout, so it needs the fragment to
                    // still be attached to an activity.
                    adFlyweight.show(requireActivity(), binding.adLayout, object : AdCallback {
                        override fun onAdOpened() {
                            Analytics.trackEvent(getScreenName() + LocalizedText.decode("", ""))
                        }
                        override fun onAdLoaded() {
                            Analytics.trackEvent(getScreenName() + LocalizedText.decode("", ""))
                        }
                        override fun onAdFailed(adError: ApiError) {
                            loadFallbackAd()
                        }
                        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            // The tracking fields are checked before the priority event is sent,
                            // and then the countdown begins.
                            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)

                            Analytics.sendPriorityEvent(getScreenName() + LocalizedText.decode("", ""))

                            loadFallbackAd()
                        }
                    })
                }

                override fun onNoAd() {
                    loadFallbackAd()
                }
            },
            scope = lifecycleScope
        )
    }
}
