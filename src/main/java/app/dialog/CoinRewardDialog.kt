/*
 * Shows a full-screen, non-cancelable coin reward that pops in, counts up an amount and offers a
 * button that requests a rewarded ad from slot 2000. The dialog itself listens to that request: a
 * loaded ad is shown over the root layout, and a tracked impression submits the task position with
 * an AdEvent to RalviToStore. A TaskPositionReward event carrying the same task position then
 * replaces coinNum and replays the count-up. A separate slot-1041 ad is shown inline in
 * adContainer. Closing plays a shrink animation before the real dismiss, and onDismiss posts the
 * final coinNum as a CoinAmount event.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdManager2
import app.events.AdEvent
import app.loading.binding.DialogRewardBinding
import app.reward2.EmptyMarker
import app.service.EventBus
import app.service.ServiceLocator
import app.strings.StringDecoder
import ElviNex.TaskPositionReward
import app.ralvito.AppServices
import app.ralvito.CoinAmount
import app.util.EventLogger
import app.util.goneIfNotNull
import app.util.visibleIfNotNull
import app.window.keepScreenOn
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.createDialogShowAnimator
import ui.animation.createHandWaveSet
import ui.animation.createPressAnimator
import ui.widget.NumberUpdateListener

/**
 * Implements both ad listener interfaces so the slot-2000 request and the ad it shows can report
 * straight back to this dialog.
 */
class CoinRewardDialog : BaseRewardDialog<DialogRewardBinding>(), AdManager2.AdLoadListener,
    AdListener {

    /**
     * Starts from the arguments and is overwritten by reward.taskReward when a matching event
     * arrives; onDismiss posts whatever value it holds at that point.
     */
    private var coinNum: Int = 0
    /**
     * Serves both as the filter for incoming TaskPositionReward events and as the key sent with
     * the tracked ad event.
     */
    private var taskPosition = ""

    companion object {
        /**
         * Values go into the arguments bundle, so they survive fragment recreation and are read
         * back in onViewReady; a null taskPosition is stored as null and replaced on read.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): CoinRewardDialog {
            val dialog = CoinRewardDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), coinNum)
            args.putString(StringDecoder.decode("", ""), taskPosition)
            dialog.arguments = args
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogRewardBinding = DialogRewardBinding.inflate(inflater, container, false)

    /**
     * A dim amount of zero together with MATCH_PARENT width and height makes the window cover the
     * whole screen without darkening what is behind it.
     */
    override fun getDimAmount(): Float {
        return 0f;
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    override fun onViewReady() {
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Both flags are off, so back presses and outside taps do nothing and only the close
        // button or the ad flow end the dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // 按钮缩放动画 + 手部晃动
        val buttonAnim = createPressAnimator(binding.showAdButton)
        val handWaveSet = createHandWaveSet(binding.handLeft, binding.handRight)

        // 弹窗弹出动画
        val dialogShowAnim = createDialogShowAnimator(binding.coinLayer)
        // The button pulse, the hand wave and the slot-2000 preload begin only after the pop-in
        // animation has ended.
        dialogShowAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                buttonAnim.start()
                handWaveSet.start()
                AdManager2.AdSlotManager.getLazyInstance().preloadAd(2000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        dialogShowAnim.start()

        // After 250 ms the close button appears and the number counts from 0 to the calculated
        // amount over 1200 ms; the accelerate interpolator makes it change slowly at first.
        lifecycleScope.launch {
            delay(250)
            binding.closeButton.visibleIfNotNull()
            val coinText = binding.coinText
            val numberAnimator = ValueAnimator.ofFloat(0f, AppServices.RalviToStore.calculate(coinNum.toFloat()))
                .setDuration(1200)
            val coinSuffix = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            numberAnimator.interpolator = AccelerateInterpolator()
            numberAnimator.addUpdateListener(NumberUpdateListener(coinText, coinSuffix))
            numberAnimator.start()
        }

        // The tap time is held in a local captured by the click lambda. Example: a tap accepted at
        // 10000 ms of elapsed time blocks one at 10500 (a gap of 500) but allows one at 10800 (a
        // gap of 800 > 700).
        var lastClickTime = 0L

        binding.showAdButton.setOnClickListener {
            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                callHostNeutral()
                AdManager2.AdSlotManager.getLazyInstance()
                    .requestAds(2000, listener = this, scope = lifecycleScope)
            }
        }
        // Goes through the overridden dismissAllowingStateLoss, so the close runs the shrink
        // animation first.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The inline slot-1041 ad becomes visible once loaded and is hidden again if it fails or
        // after it is tracked; when there is no ad, the container is left as it is.
        AdManager2.AdSlotManager.getLazyInstance()
            .requestAds(
                1041,
                resources.getDimension(R.dimen.Ew3w73wEww).toInt(),
                0,
                object : AdManager2.AdLoadListener {
                    override fun onNoAd() {
                    }

                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        binding.adContainer.visibleIfNotNull()
                        adFlyweight.show(
                            requireActivity(),
                            binding.adContainer,
                            object : AdListener {
                                override fun onAdOpened() {}

                                override fun onAdLoaded() {}

                                override fun onAdFailed(adError: ApiError) {
                                    binding.adContainer.goneIfNotNull()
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
                                    binding.adContainer.goneIfNotNull()
                                }

                            })
                    }
                },
                lifecycleScope
            )

        // Events are delivered on Main.immediate only while the dialog is at least STARTED.
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val eventName = TaskPositionReward::class.java.name
        eventBus.observeEvent(
            this@CoinRewardDialog,
            eventName,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { reward: TaskPositionReward ->
            if (reward.taskPosition != taskPosition) {
                return@observeEvent
            }
            callHostCancel()
            callHostAffirm()
            lifecycleScope.launch {
                delay(250)
                // Replacing coinNum here means onDismiss reports the rewarded amount rather than
                // the starting one.
                coinNum = reward.taskReward
                val coinText = binding.coinText
                val numberAnimator = ValueAnimator.ofFloat(0f, AppServices.RalviToStore.calculate(coinNum.toFloat()))
                    .setDuration(1000)
                val coinSuffix = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                numberAnimator.interpolator = AccelerateInterpolator()
                numberAnimator.addUpdateListener(NumberUpdateListener(coinText, coinSuffix))
                numberAnimator.start()
            }
        }
    }

    /**
     * This is the AdListener callback for ads shown with this dialog as listener; it sets the size
     * of slot 1040 from a dimension resource.
     */
    override fun onAdLoaded() {
        AdManager2.AdSlotManager.getLazyInstance()
            .setAdSize(1040, resources.getDimension(R.dimen.Goo685Gooo3).toInt(), 0)
    }

    /**
     * This is the load callback of the slot-2000 request. The ad is shown over rootLayout with
     * this dialog as its listener, so its impression reaches onAdTracked below.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        callHostAffirm()
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    /**
     * Failure and no-fill both log an event and call callHostAffirm, as the success path does, so
     * the host receives it in each outcome handled here.
     */
    override fun onAdFailed(adError: ApiError) {
        EventLogger.logEvent(StringDecoder.decode("", ""))
        callHostAffirm()
    }

    override fun onNoAd() {
        EventLogger.logEvent(StringDecoder.decode("", ""))
        callHostAffirm()
    }

    override fun onAdOpened() {
    }

    /**
     * Shows a hint and submits the task position with the ad's identifiers and price; requestId is
     * not passed on.
     */
    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHint(StringDecoder.decode("", ""))
        AppServices.RalviToStore.submitTaskPosition(
            taskPosition,
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    /**
     * The close button is hidden first so it cannot be tapped again during the 300 ms shrink of
     * coinLayer from scale 1 to 0. The real dismiss runs only in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.goneIfNotNull()
        val scaleDialog = ValueAnimator.ofFloat(1f, 0f)
        scaleDialog.addUpdateListener {
            val progress = it.animatedValue as Float
            binding.coinLayer.scaleX = progress
            binding.coinLayer.scaleY = progress
        }
        scaleDialog.duration = 300
        scaleDialog.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                super@CoinRewardDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        scaleDialog.start()
    }

    /**
     * Runs the reward callback, posts CoinAmount with the current coinNum and no delay, posts an
     * EmptyMarker event, and only then calls the base onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardCallback?.onReward()
        val coinAmount = CoinAmount(coinNum)
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val coinAmountName = CoinAmount::class.java.name
        eventBus.postEvent(coinAmountName, coinAmount, 0L)
        val marker = EmptyMarker()
        val markerBus = ServiceLocator.get(EventBus::class.java)
        val markerName = EmptyMarker::class.java.name
        postNamedEvent("", "", markerName, markerBus, markerName, marker, 0L)
        super.onDismiss(dialog)
    }

    /**
     * Keeps the screen on while the dialog is resumed.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().keepScreenOn(true)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
}
