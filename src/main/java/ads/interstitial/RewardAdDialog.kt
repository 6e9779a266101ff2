/*
 * Shows a full-screen reward dialog that the user cannot cancel. It displays the reward amount as
 * a masked label, plays a sound, fades in an overlay with a pulsing image, and on confirm starts
 * an ad flow picked by DialogHelper.getChannel(). For one channel, showRewardDialog runs two slot
 * requests at once and shows whichever ad bids higher. The other channels each hand one slot to
 * AdSlotManager, passing the follow-up slot to the callback. The two fetch functions wrap
 * AdSlotManager callbacks as suspending calls, and all coroutines run in lifecycleScope so they
 * stop with the dialog.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.lifecycleScope
import app.ads.api.BaseAdController
import app.ads.api.FlyweightAd
import app.ads.loader.AdSlotManager
import app.ads.loader.RewardAdCallback
import app.ads.loader.StartException
import app.analytics.Analytics
import app.core.BaseBindingDialog
import app.core.ConfigManager
import app.dialog.FeatureGate
import app.loading.binding.DialogRewardBinding
import app.profile.ProfileCollector
import app.sound.SoundEffects
import app.strings.StringDecoder
import app.ralvito.RalviToManager
import app.time.setGoneIfNotNull
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardAdDialog : BaseVbDialog<DialogRewardBinding>() {

    /**
     * Created on first use, then shown over this dialog each time the confirm flow starts.
     */
    private val dialogLazy: BaseBindingDialog<*> by lazy { AdProviderFactory() }

    override fun getScreenName(): String = AdTrackData.buildTrackName(StringBuilder(), "", "")

    /**
     * Together with the top gravity and MATCH_PARENT sizes, this makes the dialog cover the whole
     * window with a 0.9 dim.
     */
    override fun getDimAmount() = 0.9f
    override fun getGravity(): Int = Gravity.TOP
    override fun getHeight() = MATCH_PARENT
    override fun getWidth() = MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        // The label never shows the real digits, only zeros of the same width. For example, 12800
        // is divisible by 100, so it becomes 128, which has 3 digits and is rendered as zeros(3).
        val noviceReward = ConfigManager.getEffectiveLimits().rewardValue
        binding.countdownLabel.apply {
            when {
                noviceReward % 100 == 0 -> {
                    setValueText(TaskStatusStore.zeros((noviceReward / 100).toString().length), false)
                }
                else -> {
                    // When the value is not a whole multiple of 100, the float text is split with
                    // the decoded separator. The lengths of the first two pieces set the zero runs
                    // on either side of the dot, so there must be at least two pieces.
                    val split = (noviceReward / 100.0f).toString().split(StringDecoder.decode("", ""))
                    setValueText(TaskStatusStore.zeros(split[0].length) + "." + TaskStatusStore.zeros(split[1].length), false)
                }
            }
            // Only this exact value gets the other sound; every other amount plays the default.
            if (noviceReward == 12800) {
                SoundEffects.play(R.raw.reward_special)
            } else {
                SoundEffects.play(R.raw.reward_default)
            }

        }

        // After 500 ms the overlay becomes visible and its alpha animates from 0.2 to 1 over 150
        // ms.
        lifecycleScope.launch {
            delay(500)
            binding.overlayView.setVisibleIfNotNull()
            val valueAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            valueAnimator.setDuration(150)
            valueAnimator.addUpdateListener {
                val floatValue = valueAnimator.animatedValue as Float
                binding.overlayView.alpha = floatValue
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The pulse starts only once the fade has ended, so both never run at the same
                // time.
                override fun onAnimationEnd(animation: Animator) {
                    createPulseAnimator(binding.pulseImage).start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            valueAnimator.start()
        }
        binding.confirmButton.setOnClickListener {
            // Turning clicking off keeps a second tap from starting another ad request.
            it.isClickable = false
            createPulseAnimator(binding.pulseImage).cancel()
            binding.hintView.setGoneIfNotNull()
            showRewardDialog()
        }
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    /**
     * Requests internalSlot and gives nextSlot to SlotAdLoadCallback. loadRewardSlot does the
     * reverse pairing with SlotAdResultCallback.
     */
    private fun showRewardAd(internalSlot: Int = 1022, nextSlot: Int = 2001) {
        Analytics.sendEvent(AdTrackData.buildTrackName(StringBuilder(), "", ""))
        AdSlotManager.getLazyInstance()
            .requestAds(internalSlot, callback = SlotAdLoadCallback(nextSlot, this), scope = lifecycleScope)
    }

    private fun loadRewardSlot(rewardSlot: Int = 2001, internalSlot: Int = 1022) {
        Analytics.sendEvent(AdTrackData.buildTrackName(StringBuilder(), "", ""))
        AdSlotManager.getLazyInstance()
            .requestAds(rewardSlot, callback = SlotAdResultCallback(internalSlot, this), scope = lifecycleScope)
    }

    override fun setupViews() {
        // With no bid the price is 0, which always picks the second browse type. Only prices
        // strictly above 3,000,000 pick the first.
        val price = TaskStatusStore.getAdBid()?.price ?: 0
        val browseType =
            if (price > 3000000) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        RalviToManager.coinStore.submitTaskPosition(
            browseType,
            TaskStatusStore.taskKey
        )
        lifecycleScope.launch {
            AdSdkInitCoroutine()
        }
        // Opens the main dialog first, then dismisses this one 300 ms later.
        // dismissAllowingStateLoss avoids a crash if state has already been saved.
        activity?.let { DialogHelper.showMainDialog(it) }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun showRewardDialog() {
        dialogLazy.show(
            requireActivity().supportFragmentManager, StringDecoder.decode("", "")
        )
        // contentLayout is hidden after the other dialog appears. A chosen ad is later shown
        // inside this same layout.
        lifecycleScope.launch {
            delay(300)
            binding.contentLayout.setInvisibleIfNotNull()
        }
        if (DialogHelper.getChannel() == StringDecoder.decode("", "")) {
            Analytics.sendEvent(StringDecoder.decode("", ""))
            lifecycleScope.launch {
                // Both slot requests start before either await, so they load in parallel. deferred
                // holds slot 2005 and asynTbeDatetime holds slot 1026.
                val deferred = async { fetchSecondAdResult() }
                val asynTbeDatetime = async { fetchAdResult() }
                val asyn: FlyweightAd? = deferred.await()
                // A null result, or an ad that is not a BaseAdController, counts as price -1, so
                // it loses any comparison and falls under the floor.
                val interstitialValue: Int = asyn?.let {
                    when (it) {
                        is BaseAdController -> it.getPrice()
                        else -> -1
                    }
                } ?: -1
                val asynVal = asynTbeDatetime.await()
                val nonInterstitialFinalValue: Int = asynVal?.let {
                    when (it) {
                        is BaseAdController -> it.getPrice()
                        else -> -1
                    }
                } ?: -1
                // The floor is limit × 10000. The default limit of 300 gives 3,000,000.
                val limit = ConfigManager.getConfig()?.limit ?: 300
                val value = 10000 * limit
                if (!FeatureGate.isUnlocked() && !ProfileCollector.isNetworkOnline()) {
                    AdSlotManager.getLazyInstance().preloadAd(1021)
                }
                // Below the price floor on both slots: fall back to loading ads; otherwise show the higher-priced one
                if (interstitialValue < value && nonInterstitialFinalValue < value) {
                    loadRewardSlot(2005, 1026)
                } else {
                    var ad: FlyweightAd? = null
                    // A tie goes to the slot 1026 ad. For example, 3,500,000 against 2,000,000
                    // shows the slot 2005 ad and sets taskStatus to 2005.
                    if (interstitialValue > nonInterstitialFinalValue) {
                        ad = asyn
                        TaskStatusStore.taskStatus = 2005
                    } else {
                        TaskStatusStore.taskStatus = 1026
                        ad = asynVal

                    }
                    activity?.let { activity ->
                        Analytics.sendAdShowEvent(StringDecoder.decode("", ""))
                        ad?.show(activity, binding.contentLayout, AdEventListener(this@RewardAdDialog))
                    }

                }
            }
        } else if (DialogHelper.getChannel() == StringDecoder.decode("", "")) {
            // Only the reward slot is given here, so the internal slot falls back to 1022. The
            // next two branches use the defaults 1022/2001 and 2001/1022.
            loadRewardSlot(2006)
        } else if (DialogHelper.getChannel() == StringDecoder.decode("", "")) {
            showRewardAd()
        } else {
            loadRewardSlot()
        }
    }

    /**
     * Scales every given view between 1.0 and 1.1, reversing every 500 ms with no end. Each call
     * builds a new animator, so the caller owns the instance it starts.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f)
        animator.addUpdateListener {
            val floatValue = it.animatedValue as Float
            for (view in buttonViews) {
                view.scaleX = floatValue
                view.scaleY = floatValue
            }
        }
        animator.setRepeatMode(ValueAnimator.REVERSE)
        animator.setRepeatCount(ValueAnimator.INFINITE)
        animator.setDuration(500)
        return animator
    }

    private suspend fun fetchAdResult(): FlyweightAd? = suspendCoroutine { continuation ->
        AdSlotManager.getLazyInstance().requestAds(1026, callback = object : RewardAdCallback() {
            override fun despatchStartFailed(error: StartException) {
                // If the waiting coroutine is no longer active, the result is dropped instead of
                // resuming. A failed start resumes with null so the price comparison treats it as
                // -1.
                if (!continuation.context.isActive) return
                continuation.resume(null)
            }

            override fun despatchInfoDetected(adResult: FlyweightAd?) {
                if (!continuation.context.isActive) return
                continuation.resume(adResult)
            }
        })
    }

    private suspend fun fetchSecondAdResult(): FlyweightAd? =
        suspendCoroutine { continuation ->
            AdSlotManager.getLazyInstance().requestAds(2005, callback = object : RewardAdCallback() {
                // Mirrors fetchAdResult for slot 2005. A detected ad resumes the await in
                // showRewardDialog with that ad, which may be null.
                override fun despatchInfoDetected(adResult: FlyweightAd?) {
                    if (!continuation.context.isActive) return
                    continuation.resume(adResult)
                }

                override fun despatchStartFailed(error: StartException) {
                    if (!continuation.context.isActive) return
                    continuation.resume(null)
                }
            })
        }
}
