/*
 * Shows a full-screen coin reward dialog that the user cannot cancel by tapping outside or
 * pressing back, offering to watch a rewarded ad for slot 2000, to open another app, or to close.
 * onViewReady preloads that slot, runs the entry animations, reveals the close button later and
 * subscribes to TaskPositionReward events. Watching an ad flows through requestAds, onAdLoaded and
 * showIn; the ad callbacks then preload follow-up slots and submit the task position once the ad
 * is tracked. A matching reward event may first show the follow-up ad stored in pendingAdId, then
 * showCoinReward hands off to a separate coin dialog.
 */
package app.location

import analytics.AnalyticsLogger
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.AdEventListener
import app.ads.api.FlyweightAd
import bus.EventBus
import bus.ServiceLocator
import com.app.mobile.ui.core.DialogHelper
import databinding.CoinDialogBinding
import dialog.BaseBindingDialog
import app.ad.error.ApiError
import event.AdEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import popup.DialogManager
import ElviNex.TaskPositionReward
import screen.ScreenUtils
import strings.Decrypter
import task.TaskState
import app.time.AppContextHolder
import time.ViewHelper
import window.WindowUtils

class CoinRewardDialog : BaseBindingDialog<CoinDialogBinding>(), AdLoadListener, AdEventListener {

    /**
     * Follow-up slot drawn at random in onAdLoaded. It stays null until a draw of 1 or 5 and is
     * never cleared here, so a later draw of 2–4 keeps the earlier id.
     */
    private var pendingAdId: Int? = null


    override fun getScreenName(): String {
       return Decrypter.decrypt("", "")
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // Warms slot 2000, the same slot that onWatchAdClick requests.
        AdSlotManager.getInstance().preloadAd(
            2000, // 获取ad
        )
        setOutsideTouchCancelable(false)
        setCancelable(false)
        // Entry pop for the coin icon: over 500 ms its scale and alpha both run 0.8 → 1.1 → 1.0.
        val scaleCycleAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f)
        scaleCycleAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.coinIcon.scaleX = value
            binding.coinIcon.scaleY = value
            binding.coinIcon.alpha = value
        }
        scaleCycleAnimator.duration = 500
        scaleCycleAnimator.start()

        // The delays run in lifecycleScope, so they are cancelled with the dialog's lifecycle. The
        // button pulse starts only after the entry pop's 500 ms.
        lifecycleScope.launch {
            delay(500)
            /* 2. 无限缩放循环（放在0.5秒后启动） */
            val infiniteScaleAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                addUpdateListener {
                    binding.watchAdButton.scaleX = it.animatedValue as Float
                    binding.watchAdButton.scaleY = it.animatedValue as Float
                    duration = 800  // 单次缩放周期
                    interpolator = LinearInterpolator()
                    repeatMode = android.animation.ValueAnimator.RESTART // 每次都回到起点
                    repeatCount = android.animation.ValueAnimator.INFINITE // 无限循环
                    startDelay = 300
                }
                start()
            }

            // The close button appears about 3.5 s after the view is ready (500 ms plus 3000 ms).
            delay(3000)
            ViewHelper.showView(binding.closeButton)
        }

        binding.watchAdButton.setOnClickListener { onWatchAdClick(it) }
        binding.openAppButton.setOnClickListener { onOpenAppClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }


        // Reward events are delivered on the main thread only while this dialog is at least
        // STARTED. Events whose taskPosition differs from the expected one are ignored.
        ServiceLocator.instance.get<EventBus>(EventBus::class.java)
            .subscribe(this,
                TaskPositionReward::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
            ) { event: TaskPositionReward ->
                if (event.taskPosition == Decrypter.decrypt("", "")) {
                    // The follow-up ad is shown only when a slot was drawn and is ready. The coin
                    // reward then waits for that ad's onAdTracked, and if onNoAd fires instead, no
                    // reward is shown.
                    if (pendingAdId != null && AdSlotManager.getInstance().isAdReady(pendingAdId!!, 0, 0)) {
                        AdSlotManager.getInstance()
                            .requestAds(pendingAdId!!, listener = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    adFlyweight.showIn(requireActivity(), binding.adContainer, object : AdEventListener {
                                        override fun onAdOpened() {}
                                        override fun onAdLoaded() {}
                                        override fun onAdFailed(adError: ApiError) {}
                                        override fun onAdTracked(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            showCoinReward(event.taskReward)
                                        }
                                    })
                                }

                                override fun onNoAd() {}
                            }, scope = lifecycleScope)
                    } else {
                       // Without a follow-up ad, the reward is shown at once.
                       showCoinReward(event.taskReward)
                    }
                }
            }
    }

    /**
     * The result comes back through this dialog's own AdLoadListener and AdEventListener callbacks
     * below.
     */
    private fun onWatchAdClick(view: View) {
        AdSlotManager.getInstance()
            .requestAds(2000, listener = this, scope = lifecycleScope)
    }

    // ===== AdLoadListener =====
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // callHostCancel runs before the ad is drawn into adContainer, and this dialog receives
        // the ad's events.
        callHostCancel()
        adFlyweight.showIn(requireActivity(), binding.adContainer, this)
    }

    /**
     * When there is no ad, an analytics event is logged and callHostCancel runs; the dialog itself
     * is not dismissed here.
     */
    override fun onNoAd() {
        AnalyticsLogger.push(Decrypter.decrypt("", ""))
        callHostCancel()
    }

    // ===== AdEventListener =====
    override fun onAdOpened() {}
    override fun onAdLoaded() {
        // Preload the sized ad and randomly pick a follow-up slot to preload
        val activity = activity ?: return
        // Slot 1040 is sized to the screen width by the ad_height dimension, converted to whole
        // pixels.
        AdSlotManager.getInstance().preloadAdSized(
            1040,
            ScreenUtils.getScreenWidth(activity),
            resources.getDimension(R.dimen.ad_height).toInt()
        )
        // A draw of 1 picks 1030 and a draw of 5 picks 1020, each with 1-in-5 odds; draws of 2, 3
        // or 4 leave pendingAdId unchanged.
        val task = (1..5).random()
        when (task) {
            1 -> pendingAdId = 1030
            5 -> pendingAdId = 1020
        }
        // Nothing is preloaded while no slot has ever been drawn.
        if (pendingAdId != null)
            AdSlotManager.getInstance().preloadAd(pendingAdId!!)
    }

    /**
     * Handles a failed ad the same way as onNoAd: log, then callHostCancel.
     */
    override fun onAdFailed(adError: ApiError) {
        AnalyticsLogger.push(Decrypter.decrypt("", ""))
        callHostCancel()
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
        showHint(Decrypter.decrypt("", ""))
        // Reports the completed ad view for the task position. The AdEvent carries every tracking
        // field except requestId.
        TaskState.instance.submitTaskPosition(Decrypter.decrypt("", ""), AdEvent(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        ))
    }

    private fun onOpenAppClick(view: View) {
        // Calls the base dismiss directly, so the fade-out is skipped. The intent needs
        // FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
        super.dismissAllowingStateLoss()
        val intent = Intent(Decrypter.decrypt("", "")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Decrypter.decrypt("", ""))
        }
        // The !! throws if AppContextHolder has no stored context.
        AppContextHolder.getAppContext()!!.startActivity(intent)
    }

    private fun onCloseClick(view: View) {
        // Hides the close button right away, before the fade-out begins.
        ViewHelper.hideView(binding.closeButton)
        dismissAllowingStateLoss()
    }

    /**
     * Match-parent in both directions with zero dim, together with the full-screen window applied
     * in onResume, lets the layout cover the whole screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0f

    override fun onResume() {
        super.onResume()
        WindowUtils.applyFullScreen(requireActivity(), true)
    }

    fun showCoinReward(coinNum: Int) {
        // launchWhenResumed holds the hand-off until the dialog is resumed, so a reward that
        // arrives while the dialog is only STARTED waits before touching the fragment manager.
        lifecycleScope.launchWhenResumed {
            // Cleared first so this dismissal does not notify the previously set listener. Then
            // the coin dialog is queued, callHostCancel runs, and this dialog fades out.
            dismissListener = null
            val rewardDialog = DialogHelper.createCoinTaskFragment(coinNum)
            val manager = requireActivity().supportFragmentManager
            DialogManager.makeDialog("", "", manager, "", "", rewardDialog, manager)
            callHostCancel()
            dismissAllowingStateLoss()
        }
    }



    // 1. 执行真正的消失
    private fun doDismiss() {
        // The super call bypasses the override below, so it does not loop back into preDismiss.
        super.dismissAllowingStateLoss()
    }

    private fun preDismiss() {
        // The icon shrinks and fades from 1 to 0 over 300 ms.
        val dismissAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                binding.coinIcon.scaleX  = it.animatedValue as Float
                binding.coinIcon.scaleY  = it.animatedValue as Float
                binding.coinIcon.alpha   =  it.animatedValue as Float
            }
            duration = 300
        }
        dismissAnim.addListener(object : android.animation.Animator.AnimatorListener {
            // The real dismissal happens only when the fade ends.
            override fun onAnimationEnd(animation: android.animation.Animator) { doDismiss() }
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        dismissAnim.start()
    }

    /**
     * Every call to dismissAllowingStateLoss on this dialog, including those from showCoinReward
     * and onCloseClick, plays the fade first. The dialog stays visible until the fade ends.
     */
    override fun dismissAllowingStateLoss() {
        preDismiss() // 只赋值动画并 start()
    }

}
