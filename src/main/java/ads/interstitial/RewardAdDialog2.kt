/*
 * Shows a full-screen dialog that cannot be cancelled from outside or by back, plays intro
 * animations and counts down three ticks, then requests an ad from slot 2001, either automatically
 * or when the close button is tapped. A guard flag, the request timestamp and a pending auto-show
 * flag are shared between the countdown, onResume and the ad callbacks. When an ad loads, the
 * loading state stays up for at least two seconds before the ad is shown. On tracking, the dialog
 * records the impression, submits an AdEvent to the coin store and dismisses itself. A failed or
 * empty load clears the guard so the flow can run again.
 */
package ads.interstitial

import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2.AdLoadListener
import app.ads.loader.AdManager2.AdSlotManager
import app.events.AdEvent
import app.analytics.Analytics
import app.config2.ActivityCallbacks.ActivityTracker
import app.config2.ActivityCallbacks.BindingDialogFragment
import app.config2.ConfigHolder
import app.event.RetryMarker
import app.eventbus.EventBus
import app.eventbus.ServiceRegistry
import app.loading.binding.RewardListener
import app.logging.ToastHelper
import app.sound.SoundEffects
import app.strings.StringDecoder
import app.ralvito.CoinStore
import app.time.CountdownTimer
import app.util.LogTag
import app.util.hideIfNotNull
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.createDialogShowAnimator
import ui.animation.createHandWaveSet
import ui.animation.createPressAnimator

class RewardAdDialog2 : BindingDialogFragment<RewardListener>(), AdLoadListener, AdListener {
    /**
     * Set on entry to startRewardFlow and cleared only by onAdFailed and onNoAd, so at most one
     * request runs at a time.
     */
    private var flowStarted = false
    /**
     * Elapsed-realtime stamp taken when the request starts, and read by onAdLoaded to enforce the
     * minimum wait.
     */
    private var lastShowTimeMillis = 0L
    /**
     * Set once the countdown ends, so onResume can still start the flow if the countdown finished
     * while the dialog was not resumed.
     */
    private var autoShowPending = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        startIntroAnimations()
        startCountdownTimer()
        setupButtonClickListeners()
        // The displayed amount is the effective limit amount divided by the daily limit amount, so
        // a zero daily amount would make this division fail.
        binding.rewardAmount.text = (ConfigHolder.instance.getEffectiveLimits().amount / CoinStore.instance.dailyLimit().getAmount()).toString()
        setupAnalyticsEvents()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardListener {
        return RewardListener.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The short wait lets the resume settle, and the startRewardFlow guard keeps this from
            // duplicating a flow the countdown already started.
            delay(400)
            if (autoShowPending) {
                startRewardFlow(auto = true)
            }
        }
    }


    fun startRewardFlow(auto: Boolean) {
        // Repeated triggers from the countdown, onResume and the button are ignored until a
        // callback resets the flag.
        if (flowStarted) return
        flowStarted = true

        Analytics.EventReporter.sendStartEvent(StringDecoder.decode(if (auto) "" else "", ""))
        SoundEffects.play(R.raw.MelvoNex)

        callHostNeutral()
        // Taken before requestAds, so the two-second minimum in onAdLoaded counts from the request
        // and not from the load.
        lastShowTimeMillis = SystemClock.elapsedRealtime()

        AdSlotManager.instance.requestAds(
            2001,
            listener = this,
            scope = lifecycleScope
        )
    }

    // ------------------ View 初始化方法 ------------------

    fun startIntroAnimations() {
        val tapAnimator = createPressAnimator(binding.pressImage)
        val waveAnimatorSet = createHandWaveSet(binding.handWaveLeft, binding.handWaveRight)

        createDialogShowAnimator(binding.dialogLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    tapAnimator.start()
                    waveAnimatorSet.start()

                    // Both slots are preloaded only after the show animation ends, so they are
                    // warm by the time the countdown requests 2001 and the delayed follow-up
                    // checks 1020.
                    AdSlotManager.instance.preloadAd(2001)

                    AdSlotManager.instance.preloadAd(1020)

                    binding.animationView.Aq890qqqAq5()
                }
            })
            start()
        }
    }

    private fun startCountdownTimer() {
        val onTick: (Int) -> Unit = { countdown ->
            binding.countdownText.text = getString(R.string.CC3hhh740hh, countdown)
        }

        CountdownTimer.start(3, lifecycleScope, onTick) {
            autoShowPending = true
            binding.countdownText.hideIfNotNull()
            // The button stops taking taps once the automatic flow is due.
            binding.closeButton.isClickable = false

            // If the dialog is not resumed, only autoShowPending is set, and onResume picks it up
            // later.
            if (isResumed) {
                startRewardFlow(auto = true)
            }
        }
    }

    private fun setupButtonClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun setupAnalyticsEvents() {
        binding.animationView.CCxxx1xx522(StringDecoder.decode("", ""))
        binding.animationView.C124Cttttt3(StringDecoder.decode("", ""))
        binding.animationView.A833ffAff5f(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // The animation restarts 600 ms after each end, which keeps it looping while the
                // lifecycle scope lives.
                lifecycleScope.launch {
                    delay(600L)
                    binding.animationView.Aq890qqqAq5()
                }
            }
        })

        SoundEffects.play(R.raw.Aooo2016ooA)
    }

    private fun onCloseClick(view: View) {
        // Tapping this button starts the same reward flow as the countdown, with auto set to false
        // for analytics.
        startRewardFlow(auto = false)
    }

    // ------------------ 广告回调方法 ------------------

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // The block waits until the dialog is resumed, because showing needs requireActivity and
        // the binding.
        lifecycleScope.launchWhenResumed {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Keep the loading state visible for at least two seconds before the ad shows.
            if (elapsedRealtime - lastShowTimeMillis < 2000L) {
                // For example, a load 500 ms after the request waits another 1500 ms, while a load
                // after 2000 ms or more shows at once.
                delay(2000 - (elapsedRealtime - lastShowTimeMillis))
            }
            callHostAffirm()
            adFlyweight.show(requireActivity(), binding.rootLayout, this@RewardAdDialog2)
        }
    }

    override fun onAdLoaded() {
        Analytics.EventReporter.sendLoadEvent(StringDecoder.decode("", ""))
        // The RetryMarker subscription is tied to this fragment and lasts until the DESTROYED
        // state, sending a start event on each marker.
        ServiceRegistry.instance.get(EventBus::class.java).subscribe(
            this,
            RetryMarker::class.java.name,
            state = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false,
            subscriber = { _: RetryMarker -> Analytics.EventReporter.sendStartEvent(StringDecoder.decode("", "")) })

        callHostAffirm()
        // Show a follow-up ad ten seconds later if one is ready by then.
        lifecycleScope.launch {
            // After ten seconds, slot 1020 is requested only if it is already ready. That ad is
            // then shown on whatever activity the tracker reports as current, with no listener.
            delay(10000)
            val manager = AdSlotManager.instance
            if (manager.isReady(1020, 0, 0)) {
                manager.requestAds(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        ActivityTracker.instance.currentActivity?.let {
                            adFlyweight.show(it, binding.rootLayout, null)
                        }
                    }

                    override fun onNoAd() {
                    }

                }, scope = lifecycleScope)
            }
        }
    }

    /**
     * Only the guard is reset, with no host callback, so the flow can be retried.
     */
    override fun onAdFailed(adError: ApiError) {
        flowStarted = false
    }

    /**
     * Unlike onAdFailed, this also notifies the host before clearing the guard.
     */
    override fun onNoAd() {
        callHostAffirm()
        flowStarted = false

        ToastHelper.AnalyticsLogger.logEvent("", "", LogTag)
    }

    override fun onAdOpened() {
        Analytics.EventReporter.sendOpenEvent(StringDecoder.decode("", ""))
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
        Analytics.EventReporter.sendTrackEvent(StringDecoder.decode("", ""))
        // The impression is recorded at once, while the reward submission waits until the dialog
        // is resumed.
        CoinStore.instance.recordAdShown()

        lifecycleScope.launchWhenResumed {
            showHint(StringDecoder.decode("", ""))

            val currentReward = price

            // The scene is chosen from this ad's price plus the current bid price, where a missing
            // bid counts as 0. For example, 2,000,000 plus 1,500,000 gives 3,500,000, which is
            // above 3,000,000 and takes the first branch.
            val sceneEvent = if (currentReward + (TaskStatusStore.currentBid()?.price
                    ?: 0) > 3000000L
            ) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }

            val coinStore = CoinStore.instance
            coinStore.markAdClick1(true)
            coinStore.conditionTracker.submitTaskPosition(
                sceneEvent,
                AdEvent(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    currentReward,
                    adActivityTime
                )
            )
            // State-loss-tolerant dismissal lets the dialog close even if the activity has already
            // saved its state.
            dismissAllowingStateLoss()
        }
    }
}
