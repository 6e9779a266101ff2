/*
 * Runs a full-screen reward dialog: it counts the user's coin balance up on screen, plays an
 * entrance animation, and lets a tap on the icon request a rewarded ad in slot 2000 while a second
 * ad from slot 1041 fills a side container. onViewReady reads coinNum and taskPosition from the
 * arguments that newInstance writes, then wires the clicks, the ad requests and an event-bus
 * subscription. When the slot 2000 ad is tracked, the task position is submitted. A matching
 * TaskPositionReward event then sets finished and raises coinNum. Dismissal first plays a shrink
 * animation, and onDismiss then publishes the final coinNum as a CoinAmount.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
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
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.events.AdEvent
import app.loading.binding.DialogRewardBinding
import app.reward2.AdRewardTracker
import ElviNex.TaskPositionReward
import app.ralvito.AppServices
import app.ralvito.CoinAmount
import app.ralvito.TaskRewardCallback
import app.time.ToastHelper
import app.time.ViewHelper
import app.window.WindowUtils
import app.dialog.StringCodecHolder
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.animation.AnimationHelper
import ui.widget.CountUpAnimation.NumberUpdateListener

class RewardAdDialog : BaseRewardDialog<DialogRewardBinding>(), AdLoadListener, AdListener,
    TaskRewardCallback {
    /**
     * Balance shown in tvCoinNum. It starts from the arguments, grows with each matching
     * TaskPositionReward, and is posted as CoinAmount in onDismiss.
     */
    private var coinNum: Int = 0
    /**
     * Set once a matching reward arrives. From then on, tapping the icon closes the dialog instead
     * of requesting another ad.
     */
    private var finished = false
    /**
     * Key that incoming TaskPositionReward events must match, and the position sent to
     * submitTaskPosition when an ad is tracked.
     */
    private var taskPosition: String = ""

    override val screenName: String
        get() = StringCodecHolder.decode(
            "",
            ""
        )

    override val dimAmount: Float
        get() = 0f

    override val width: Int
        get() = -1

    override val height: Int
        get() = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // With no arguments the balance starts at 0, and the task position falls back to the
        // decoded default.
        coinNum = arguments?.getInt(StringCodecHolder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringCodecHolder.decode("", "")) ?: StringCodecHolder.decode("", "")
        // Both back-press and outside-touch cancelling are off, so the dismiss button and a tap on
        // the icon after the reward arrives are the exits defined in this class.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // 进入动画效果设置
        val pressAnimators = AnimationHelper.createPressAnimator(binding.ivIcon)
        val handWaveSet = AnimationHelper.createHandWaveSet(binding.ivLeftFlare, binding.ivRightFlare)
        val dialogShowAnimator = AnimationHelper.createDialogShowAnimator(binding.layerGlow)
        // The press animator and the hand-wave set start only when the glow show animation ends,
        // through RewardAnimatorListener.
        dialogShowAnimator.addListener(RewardAnimatorListener(pressAnimators, handWaveSet))
        dialogShowAnimator.start()

        // 当前金币数展示
        binding.ivIcon.setImageResource(R.drawable.ic_reward_watch_video)
        // After 250 ms the dismiss button appears and the number counts up from 0 to the computed
        // progress value over 1200 ms. The suffix string is appended to each displayed value.
        lifecycleScope.launch {
            delay(250)
            ViewHelper.showView(binding.btnDismiss)

            ValueAnimator.ofFloat(
                0F,
                DialogProgress.calculate(AppServices.instance, coinNum.toFloat())
            ).setDuration(1200).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    NumberUpdateListener(
                        binding.tvCoinNum,
                        StringCodecHolder.decode(
                            "",
                            ""
                        ) + StringCodecHolder.decode("", "") + ""
                    )
                )
            }.also { it.start() }
        }

        // 视频开窗逻辑
        var lastClickTime: Long = 0
        // lastClickTime is a local captured by the lambda and is updated only when an ad is
        // requested. Example: an accepted tap at 5000 ms sets it to 5000, a tap at 5500 is ignored
        // (500 ≤ 700), and a tap at 5800 goes through.
        binding.ivIcon.setOnClickListener {
            // 防止重复点击
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                if (finished) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                showHint(StringCodecHolder.decode("", ""))
                // Uses this dialog as the AdLoadListener, so the result arrives in
                // onAdLoaded(FlyweightAd) or onNoAd below.
                AdSlotManager.instance().requestAds(2000, listener = this, scope = lifecycleScope)
            }
        }

        // 关闭按钮
        binding.btnDismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 广告
        val width = resources.getDimension(R.dimen.dialog_ad_width).toInt()
        // Separate request for slot 1041 sized to dialog_ad_width with a height of 0. The
        // container is shown only on load, and onNoAd leaves it untouched.
        AdSlotManager.instance().requestAds(
            1041,
            width,
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    ViewHelper.showView(binding.adContainer)
                    adFlyweight.showInto(
                        requireActivity(),
                        binding.adContainer,
                        RewardAdListener(this@RewardAdDialog)
                    )
                }

                override fun onNoAd() {}
            },
            lifecycleScope
        )

        // 任务完成后更新金币
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { taskPositionReward: TaskPositionReward ->
            if (taskPositionReward.taskPosition == taskPosition) {
                // Only events whose taskPosition equals this dialog's own change state. The icon
                // and badge switch to the claimed images before the count-up runs.
                finished = true
                binding.ivIcon.setImageResource(R.drawable.ic_reward_claimed)
                binding.ivBadge.setImageResource(R.drawable.ic_reward_badge_done)
                callHostCancel()
                lifecycleScope.launch {
                    delay(250)
                    // Animates from the old balance to the balance plus the reward over 1000 ms,
                    // starting 250 ms after the event.
                    ValueAnimator.ofFloat(
                        DialogProgress.calculate(AppServices.instance, coinNum.toFloat()),
                        DialogProgress.calculate(
                            AppServices.instance,
                            (coinNum + taskPositionReward.taskReward).toFloat()
                        )
                    ).setDuration(1000).apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(
                            NumberUpdateListener(
                                binding.tvCoinNum,
                                StringCodecHolder.decode(
                                    "",
                                    ""
                                ) + StringCodecHolder.decode("", "") + ""
                            )
                        )
                    }.also { it.start() }
                    // Runs after the animator is built, so the start value above still uses the
                    // old balance. Example: coinNum 100 and a reward of 50 animate from calc(100)
                    // to calc(150), then coinNum becomes 150.
                    coinNum += taskPositionReward.taskReward.toInt()
                }
            }
        }
    }

    /**
     * Result of the slot 2000 request made by the icon tap. The ad is shown over clContent with
     * this dialog as its AdListener, so the tracking callbacks below apply to it.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        callHostCancel()
        adFlyweight.showInto(requireActivity(), binding.clContent, this)
    }

    /**
     * No fill for the tap request: the user gets a toast and the host is cancelled, and finished
     * stays false, so the icon can be tapped again.
     */
    override fun onNoAd() {
        ToastHelper.instance.showShort(StringCodecHolder.decode("", ""))
        callHostCancel()
    }

    override fun onAdOpened() {}

    override fun onReward(rewardCoinNumber: Long) {}

    /**
     * This no-argument overload comes from AdListener, not AdLoadListener. Once the full ad loads,
     * it preloads slot 1040 at the same width.
     */
    override fun onAdLoaded() {
        AdSlotManager.instance().preloadAd(
            1040,
            resources.getDimension(R.dimen.dialog_ad_width).toInt(),
            0
        )
    }

    override fun onAdFailed(adError: ApiError) {
        ToastHelper.instance.showShort(StringCodecHolder.decode("", ""))
        callHostCancel()
    }

    /**
     * requestId is not passed into AdEvent. The coin change itself happens only when a
     * TaskPositionReward for the same position arrives on the event bus.
     */
    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        showHint(StringCodecHolder.decode("", ""))
        AppServices.instance.submitTaskPosition(
            taskPosition,
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    /**
     * Failure path of TaskRewardCallback. It ends the same way as a missing or failed ad: a toast
     * and then callHostCancel.
     */
    override fun onFailure(code: Int, message: String) {
        ToastHelper.instance.showShort(StringCodecHolder.decode("", ""))
        callHostCancel()
    }

    /**
     * Every dismiss path in this class goes through here. The base dismiss runs only in
     * onAnimationEnd, after layerGlow shrinks from 1 to 0 over 300 ms, so the dialog stays up
     * while that animation plays.
     */
    override fun dismissAllowingStateLoss() {
        ViewHelper.hideView(binding.btnDismiss)
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                binding.layerGlow.scaleX = animatedValue
                binding.layerGlow.scaleY = animatedValue
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    super@RewardAdDialog.dismissAllowingStateLoss()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }.also { it.start() }
    }

    /**
     * Notifies rewardCallback and posts the final coinNum with no delay, so any later reward
     * increases are included. The tracker load runs before the base onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardCallback?.onReward()
        ServiceLocator.instance.get(EventBus::class.java)
            .postDelayed(CoinAmount::class.java.name, CoinAmount(coinNum), 0L)

        AdRewardTracker().also { tracking ->
            AdLoader.loadAd(
                "",
                "",
                AdRewardTracker::class.java.name,
                ServiceLocator.instance.get(EventBus::class.java),
                AdRewardTracker::class.java.name,
                tracking,
                0L
            )
        }

        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the transparent status bar is restored after returning to
        // the activity.
        WindowUtils.setTransparentStatusBar(requireActivity(), true)
    }

    /**
     * Receives the press animator and hand-wave set and starts both when the entrance animation
     * ends. It also preloads slot 2000, the same slot the icon tap requests.
     */
    private class RewardAnimatorListener(
        private val animator: Animator,
        private val set: AnimatorSet
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            this.animator.start()
            set.start()
            AdSlotManager.instance().preloadAd(2000)
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Listener for the container ad from slot 1041. It keeps the dialog so it can reach its
     * binding, and hides the container when the ad fails or once it is tracked.
     */
    private class RewardAdListener(private val dialog: RewardAdDialog) : AdListener {
        override fun onAdOpened() {}

        override fun onAdLoaded() {}

        override fun onAdFailed(adError: ApiError) {
            ViewHelper.hideView(dialog.binding.adContainer)
        }

        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgsValidator.validateTrackingArgs(
                "",
                "", uuid, "", "", adId, "", "", requestId
            )
            ViewHelper.hideView(dialog.binding.adContainer)
        }
    }

    companion object {
        /**
         * A null taskPosition is stored as a null string, so getString in onViewReady returns null
         * and the decoded default is used instead.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardAdDialog {
            return RewardAdDialog().apply {
                this.arguments = Bundle().apply {
                    putInt(
                        StringCodecHolder.decode(
                            "",
                            ""
                        ),
                        coinNum
                    )
                    putString(
                        StringCodecHolder.decode(
                            "",
                            ""
                        ),
                        taskPosition
                    )
                }
            }
        }
    }
}
