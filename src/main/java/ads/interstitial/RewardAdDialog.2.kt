/*
 * Runs a full-screen reward dialog that counts a coin figure up from zero and, on a tap or after a
 * three-second countdown, either closes itself or requests a reward ad and shows it. onViewReady
 * reads the arguments, starts the animations, sets the countdown, preloads slots, subscribes to
 * TaskPositionReward and fills adFrame with a banner ad. A tap while the reward is not ready
 * requests slot 2001. onAdLoaded shows that ad no sooner than two seconds after the tap, and
 * onAdTracked submits the tracked ad to TaskManagerImpl.coinStore. A matching TaskPositionReward
 * event then sets rewardReady, animates the added reward and starts a second countdown that taps
 * the button again, which now dismisses the dialog.
 */
package ads.interstitial

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.eventbus.EventBus
import app.eventbus.EventBusProvider
import app.events.AdEvent
import app.loading.binding.GuideShownEvent
import app.logging.AnalyticsLogger
import app.sound.SoundEffects
import app.ralvito.TaskManagerImpl
import app.ralvito.TaskRewardCallback
import ElviNex.TaskPositionReward
import app.text2.TextDecoder
import app.time.CountdownTimer
import app.time.EventNames
import app.time.ViewHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import ui.animation.AnimationHelper
import ui.widget.NumberViews.NumberUpdateListener

class RewardAdDialog : BaseVbActivity<GuideShownEvent>(), AdLoadListener, AdEventListener,
    TaskRewardCallback {
    /**
     * Chooses what a tap does in onRewardClick. It is read from the arguments and set to true only
     * by the TaskPositionReward handler.
     */
    private var rewardReady: Boolean = false
    /**
     * elapsedRealtime of the last tap that requested an ad; onAdLoaded measures its two-second
     * minimum from it.
     */
    private var adRequestTime = 0L


    override fun getScreenName(): String {
        return (TextDecoder.decode("", ""))
    }

    override fun getDimAmount(): Float {
        return (0f)
    }

    override fun getHeight(): Int {
        return (-1)
    }

    override fun getWidth(): Int {
        return (-1)
    }

    override fun onViewReady() {
        // Falls back to false both when there are no arguments and when the key is absent.
        rewardReady = arguments?.getBoolean(TextDecoder.decode("", ""), false) ?: false
        // newInstance does not put this value, so without another caller it stays 0. It is shown
        // divided by 100.
        val centerCoin = arguments?.getInt(TextDecoder.decode("", ""), 0) ?: 0
        // With outside touches and back both disabled, the dialog closes only through
        // dismissAllowingStateLoss in onRewardClick.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        //动画
        val pulseAnim = AnimationHelper.createPressAnimator(
            binding.rewardButton
        )
        val rotateAnim = AnimationHelper.createHandWaveSet(
            binding.handLeft, binding.handRight
        )
        pulseAnim.start()
        rotateAnim.start()

        //UI
        if (rewardReady) {
            lifecycleScope.launchWhenResumed {
                ViewHelper.setVisibleIfNotNull(binding.hintView)
                binding.rewardButton.setImageResource(R.drawable.reward_button_ready)
                SoundEffects.play(R.raw.reward_ready_sound)
                delay(1600)
                SoundEffects.play(R.raw.reward_followup_sound)
            }
        } else {
            // Only the exact value 8888 gets the special sound and image; every other amount, 0
            // included, takes the default branch.
            if (centerCoin == 8888) {
                SoundEffects.play(R.raw.special_coin_sound)
                binding.rewardButton.setImageResource(R.drawable.reward_button_special)
            } else {
                SoundEffects.play(R.raw.coin_sound)
                binding.rewardButton.setImageResource(R.drawable.reward_button_default)
            }
        }
        //金币数字动画
        val coinTextView = binding.numberText
        // The count runs from 0 to centerCoin/100 over 1.5 s, for example 250 becomes 0 to 2.5.
        // The same price suffix is passed to NumberUpdateListener for display.
        val numberCoinAnimator = ValueAnimator.ofFloat(0f, centerCoin / 100f).apply {
            duration = 1500
            val price = TextDecoder.decode("", "") + TextDecoder.decode("", "") + ""
            interpolator = AccelerateInterpolator()
            addUpdateListener(NumberUpdateListener(coinTextView, price))
        }
        // The countdown that follows taps the button only if it is still clickable. onRewardClick
        // clears that flag, so a manual tap before the three seconds are up prevents a second
        // request.
        numberCoinAnimator.start()
        //点击按钮后
        binding.rewardButton.setOnClickListener { onRewardClick(it) }
        //倒计时
        CountdownTimer.start(
            seconds = 3,
            scope = lifecycleScope,
            onTick = {},
            onFinish = { if (binding.rewardButton.isClickable) binding.rewardButton.performClick() }
        )
        //预加载广告
        AdSlotManager.getInstance().preloadAd(2001)
        AdSlotManager.getInstance().preloadAd(1020)

        // Subscribes before the slot-1041 request, so a reward event arriving while that ad loads
        // is still handled.
        observeTaskReward(centerCoin)
        // Slot 1041 gets its own anonymous listener and goes into adFrame, apart from the
        // slot-2001 ad that uses this class and adLayout.
        AdSlotManager.getInstance().requestAds(
            1041,
            resources.getDimension(R.dimen.reward_ad_width).toInt(), 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adFlyweight.show(requireActivity(), binding.adFrame, null)
                }

                override fun onNoAd() {}
            }, lifecycleScope
        )
    }

    override fun setupViews() {
        // Waits for RESUMED, then shows a hint and submits a task position. onAdTracked also calls
        // this method after each tracked ad.
        lifecycleScope.launchWhenResumed {
            showHint(TextDecoder.decode("", ""))
            TaskManagerImpl
                .submitTaskPosition(TextDecoder.decode("", ""))
        }
    }

    fun onRewardClick(view: View) {
        // Blocks repeat taps and the countdown's auto-click until the reward handler restores
        // clickability.
        view.isClickable = false
        if (rewardReady) {
            EventReporter.sendClickEvent(TextDecoder.decode("", ""))
            dismissAllowingStateLoss()
        } else {
            EventReporter.sendClickEvent(TextDecoder.decode("", ""))
            SoundEffects.play(R.raw.click_sound)
            callHostNeutral()
            adRequestTime = SystemClock.elapsedRealtime()
            // Passing this routes the result to onAdLoaded(FlyweightAd) or onNoAd below.
            AdSlotManager.getInstance()
                .requestAds(2001, listener = this, scope = lifecycleScope)

        }
    }


    override fun onAdOpened() {
        EventReporter.sendOpenEvent(TextDecoder.decode("", ""))
    }

    override fun onAdLoaded() {
        markAccepted()
        EventReporter.sendLoadEvent(TextDecoder.decode("", ""))
        callHostAffirm()
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {

        lifecycleScope.launchWhenResumed {
            // 距点击不足2秒时，等满2秒再展示广告
            val now = SystemClock.elapsedRealtime()
            // Example: the ad loads 500 ms after the tap, so requestTime is 500 and the delay is
            // 1500 ms. A load at 2000 ms or later is shown at once.
            if (now - adRequestTime < 2000) {
                val requestTime = now - adRequestTime
                delay(2000 - requestTime)
            }
            callHostAffirm()
            // Passing this as the event listener makes the ad's open, load and tracking callbacks
            // land in this dialog.
            adFlyweight.show(requireActivity(), binding.adLayout, this@RewardAdDialog)
        }
    }

    override fun onFailure(code: Int, message: String) {}

    override fun onAdFailed(adError: ApiError) {}

    override fun onReward(rewardCoinNumber: Long) {}

    override fun onNoAd() {
        // When there is no ad, only the host is notified. The button stays unclickable until a
        // reward event arrives.
        callHostAffirm()
        AnalyticsLogger.log("", "", EventNames)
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
        EventReporter.sendTrackEvent(TextDecoder.decode("", ""))
        // Packs the tracked fields, without requestId, into an AdEvent for coinStore.
        AdEvent(uuid, slotId, platformId, adId, price, adActivityTime).let {
            TaskManagerImpl.coinStore.submitTaskPosition(
                TextDecoder.decode("", ""), it
            )
        }
        setupViews()
    }

    private fun observeTaskReward(centerCoin: Int) {
        val eventBus = EventBusProvider.get(EventBus::class.java)
        // Delivery runs only while the dialog is at least STARTED and uses
        // Dispatchers.Main.immediate, so the handler can touch views directly.
        eventBus.subscribe(
            this, TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        )
        { event: TaskPositionReward ->
            if (event.taskPosition == TextDecoder.decode("", "")) {
                lifecycleScope.launchWhenResumed {
                    // Waits 700 ms after resuming before reacting, then flips rewardReady so the
                    // next tap dismisses.
                    delay(700)
                    rewardReady = true
                    callHostCancel()
                    //金币数字动画
                    val secondPhaseAnimator =
                        ValueAnimator.ofFloat(
                            centerCoin / 100f,
                            (centerCoin + event.taskReward) / 100f
                        ).setDuration(1200).apply {
                            val price = TextDecoder.decode("", "") + TextDecoder.decode("", "") + ""
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(
                                NumberUpdateListener(binding.numberText, price))
                        }
                    secondPhaseAnimator.start()

                    ViewHelper.setVisibleIfNotNull(binding.hintView)
                    binding.rewardButton.setImageResource(R.drawable.reward_button_ready)
                    // Restores the clickability that onRewardClick cleared, so this handler's
                    // countdown and a user's tap both reach the dismiss branch.
                    binding.rewardButton.setClickable(true)
                    SoundEffects.play(R.raw.reward_ready_sound)
                    delay(1600)
                    SoundEffects.play(R.raw.reward_followup_sound)
                    //倒计时
                    CountdownTimer.start(
                        seconds = 3,
                        scope = lifecycleScope,
                        onTick = {},
                        onFinish = { binding.rewardButton.performClick() }
                    )
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GuideShownEvent {
        // Inflates without attaching, leaving placement to the base class.
        return GuideShownEvent.inflate(inflater, container, false)
    }

    companion object {
        // DialogHelper opens it as RewardDialogFragment3: ready (the reward is in, a tap closes it) or not (a tap asks for the reward ad)
        fun newInstance(rewardReady: Boolean) = RewardAdDialog().apply {
            // Only the ready flag is stored, so onViewReady reads the coin amount as 0.
            arguments = Bundle().apply { putBoolean(TextDecoder.decode("", ""), rewardReady) }
        }
    }
}
