/*
 * A non-cancelable full-width dialog that runs a show animation on the spinner layer and then
 * starts a press pulse on the confirm button, an endless spinner rotation and an ad preload for
 * slot 2001. Meanwhile a number counts up and a four-step countdown runs. When the countdown ends,
 * the close button is hidden and confirm is clicked automatically if it is still clickable.
 * Confirm either logs an event, dismisses and opens a settings screen, or notifies the host and
 * requests slot 2000 ads with this dialog as listener. Ad callbacks and a TaskPositionReward
 * subscription finish the flow through host callbacks and dismissal.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.error.AdError
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.base.BindingHost
import app.common.AppConfig
import app.common.AppContextHolder
import app.time.CountdownTimer
import app.common.hideIfPresent
import app.di.EventBus
import app.di.ServiceLocator
import app.events.AdEvent
import app.launch.VendorLauncher
import app.loading.binding.AdLoadingBinding
import app.strings.StringDecoder
import app.ralvito.RalviToManager
import ElviNex.TaskPositionReward
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ui.animation.AnimationHelper
import ui.widget.NumberUpdates

class AdLoadingDialog : BindingHost<AdLoadingBinding>(), AdLoadListener, AdListener {
    /**
     * Read from arguments in onViewReady. In this file it only affects getScreenName, while isO
     * also picks the confirm branch.
     */
    private var isOAttach = false
    private var isO = false

    override fun onNoAd() {
        AppConfig.run { StringDecoder.decode("", "").log() }
        // Restoring clickability lets a later tap on confirm send another ad request, because the
        // click handler disables it.
        binding.confirmButton.isClickable = true
        callHostAffirm()
    }

    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,

        ) {
        // Notifies the host, shows a hint and submits the tracked ad's fields as an AdEvent under
        // a task position key. A TaskPositionReward with a matching key is handled by onPosition.
        callHostAffirm()
        showHint(StringDecoder.decode("", ""))
        RalviToManager.instance.submitTaskPosition(
            StringDecoder.decode("", ""),
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onAdOpened() {

    }

    /**
     * Calls the host's cancel callback before affirm. Unlike onNoAd, confirm stays unclickable, so
     * no retry is offered here.
     */
    override fun onAdFailed(adError: AdError) {
        AppConfig.run { StringDecoder.decode("", "").log() }
        callHostCancel()
        callHostAffirm()
    }

    override fun onAdLoaded() {

    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        callHostAffirm()
        // Passing this as the AdListener sends the shown ad's onAdOpened and onAdTracked callbacks
        // back to this dialog.
        adFlyweight.show(requireActivity(), binding.root,this)
    }

    /**
     * isO is checked first, so when both flags are true its screen name wins.
     */
    override fun getScreenName(): String = when {
        isO -> StringDecoder.decode("", "")
        isOAttach -> StringDecoder.decode("", "")
        else -> StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float = 0f

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, the same for getHeight.
     */
    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    companion object {
        /**
         * Flags travel through arguments so onViewReady can read them back. The keys written here
         * must match the keys read there.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean) =
            AdLoadingDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), isO)
                    putBoolean(StringDecoder.decode("", ""), isOAttach)
                }
            }
    }

    override fun onViewReady() {
        isO = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        isOAttach = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        // With both flags false, only confirm, close, the countdown or the callbacks can end the
        // dialog.
        isOutsideTouchCancelable = false
        isCancelable = false
        // 定义两个动画
        val scaleAnim = AnimationHelper.createPressAnimator(binding.confirmButton)
        // With a single value, ValueAnimator animates from 0 to 360, so the spinner makes one full
        // turn every 3000 ms and restarts forever.
        val rotateAnim = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener {
                binding.spinner.rotation = it.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        // 显示动画
        AnimationHelper
            .createDialogShowAnimator(binding.spinnerLayer)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The pulse, rotation and preload wait until the show animation has finished.
                    override fun onAnimationEnd(animation: Animator) {
                        scaleAnim.start()
                        rotateAnim.start()
                        //提前加载好广告
                        AdSlotManager.lazyInstance.preloadAd(
                            2001
                        )
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                start()
            }
        // After 250 ms the number animates from 0 to 6.66 over 1200 ms and speeds up as it goes.
        // floatNumber is the format handed to NumberUpdateListener.
        lifecycleScope.launch {
            delay(250)
            binding.numberText
                .run {
                    ValueAnimator.ofFloat(0f, 6.66f)
                        .setDuration(1200)
                        .apply {
                            val floatNumber =
                                StringDecoder.decode("", "") + StringDecoder.decode(
                                    "",
                                    ""
                                ) + ""
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(
                                NumberUpdates.NumberUpdateListener(
                                    this@run,
                                    floatNumber
                                )
                            )
                            start()
                        }
                }
        }
        // Each emission shows the current value and then decrements it, so four emissions display
        // 4, 3, 2, 1.
        var countdown = 4
        CountdownTimer.countdownFlow(1.toDuration(DurationUnit.SECONDS), count = countdown)
            .onEach {
                binding.timerText
                    .text = getString(
                    R.string.CCi144iiii3,
                    countdown,
                )
                countdown--
            }
            .onCompletion {
                binding.closeButton.hideIfPresent()
                isOutsideTouchCancelable = false
                isCancelable = false
                // If the user already tapped confirm, its click handler made it unclickable, so
                // this check prevents a second request.
                if (binding.confirmButton.isClickable)
                    binding.confirmButton.performClick()
            }
            .launchIn(lifecycleScope)
        setupButtons()
        //监听任务位置奖励
        ServiceLocator.resolve(EventBus::class.java).subscribe(
            this@AdLoadingDialog,
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            this@AdLoadingDialog::onPosition,
        )
    }

    private fun setupButtons() {
        binding.confirmButton.setOnClickListener {
            // Disabling the button blocks repeated taps. Only onNoAd turns it back on.
            it.isClickable = false
            if (isO) {
                //日志埋点
                Analytics.sendEvent(StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
                // The dialog is dismissed first, then the settings screen is opened through the
                // application context, which must be non-null here.
                VendorLauncher.startSettingsActivity(AppContextHolder.appContext!!, StringDecoder.decode("", ""))
            } else {
                //日志埋点
                Analytics.sendEvent(StringDecoder.decode("", ""))
                callHostNeutral()
                // Results come back through onNoAd, onAdFailed or onAdLoaded(FlyweightAd) on this
                // dialog.
                AdSlotManager.lazyInstance.requestAds(
                    slotId =2000,
                    listener = this@AdLoadingDialog,
                    scope = lifecycleScope
                )
            }
        }

        // 关闭按钮
        binding.closeButton.setOnClickListener {
            // Closing this way skips all host callbacks.
            dismissAllowingStateLoss()
        }
    }

    private fun onPosition(position: TaskPositionReward) {
        // Rewards for other task positions are ignored.
        if (position.taskPosition != StringDecoder.decode("", "")) return
        // The reward dialog is shown on the activity's fragment manager, so it stays after this
        // dialog is dismissed.
        DialogHelper.createCoinTaskFragment(position.taskReward)
            .show(requireActivity().supportFragmentManager)
        callHostAffirm()
        callHostCancel()
        dismissAllowingStateLoss()
    }

    /**
     * The view is inflated without attaching it to the container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdLoadingBinding = AdLoadingBinding.inflate(inflater, container, false)
}
