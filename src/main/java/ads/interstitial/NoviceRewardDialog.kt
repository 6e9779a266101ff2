/*
 * Shows the reward amount for a new user and offers a choice between confirming and watching a
 * rewarded ad. onViewReady formats the configured amount for the label, plays a sound and fades in
 * rewardView after a short delay. Confirming reports completion and dismisses the dialog. Watching
 * an ad hides the ad area, opens rewardDialog and fetches ad slot 2001. RewardAdListener then
 * either restores the button or preloads slot 1022 and hands the ad to showAdAfterDelay.
 */
package ads.interstitial

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.api.AdFlyweight
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ConfigHolder
import ads.interstitial.CoreViewProvider
import app.loading.binding.RewardDialogBinding
import app.logging.ToastHelper
import app.sound.RawSoundPlayer
import app.strings.StringCipher
import app.ralvito.CoinTasks
import app.time.AppUtils
import app.time.EventNames
import app.time.setGoneIfNotNull
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceRewardDialog : BaseVbActivity<RewardDialogBinding>() {
    companion object {
        /**
         * Gives outside code access to the protected view binding of a given dialog.
         */
        fun getBinding(dialog: NoviceRewardDialog) = dialog.binding
    }
    override val screenName: String
        get() = StringCipher.decode("", "")

    override val dimAmount: Float
        get() = 0.9f

    override val gravity: Int
        get() = Gravity.TOP

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, and the same holds for height below.
     */
    override val width: Int
        get() = -1
    override val height: Int
        get() = -1

    /**
     * Created on the first watch-ad click and then reused. RewardAdListener.onNoAd dismisses the
     * same instance.
     */
    val rewardDialog by lazy {
        CoreViewProvider()
    }

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        val config = ConfigHolder
        binding.confirmButton.setOnClickListener {
            EventReporter.sendEvent(screenName + StringCipher.decode("", ""))
            // Blocks the watch-ad button so an ad cannot start while the dialog is being
            // dismissed.
            binding.watchAdButton.isClickable = false
            closeDismissListener?.onComplete()
            CoinTasks.reportCompletion(true, false)
            dismissAllowingStateLoss()
        }

        // Only the digit counts of i reach TaskStatusStore.zeros, so the label depends on how many
        // digits there are, not on their values. For example, 12800 divides by 100 and gives str
        // "128", which is length 3.
        val i = config.getEffectiveLimits().amount
        val anotherV = if (i % 100 == 0) {
            val str = (i / 100).toString()
            TaskStatusStore.zeros(str.length)
        } else {
            // For example, i = 150 gives myV = 1.5f. Its string is split with the decoded
            // separator, and the lengths of the first two parts size x and y.
            val myV = (i / 100f)
            val anotherY = myV.toString().split(StringCipher.decode("", ""))
            val x = TaskStatusStore.zeros(anotherY[0].length)
            val y = TaskStatusStore.zeros(anotherY[1].length)
            "$x.$y"
        }
        binding.countdownLabel.setLabel(anotherV, false)

        // Only an amount of exactly 12800 plays the special sound.
        if (i == 12800) {
            RawSoundPlayer.play(R.raw.reward_special)
        } else {
            RawSoundPlayer.play(R.raw.reward_normal)
        }

        // Waits 500 ms, then fades rewardView from 0.2 to full opacity over 150 ms.
        // LaunchOnEndListener receives the amount i. Because the coroutine is tied to
        // lifecycleScope, it stops if the dialog is destroyed first.
        lifecycleScope.launch {
            delay(500)
            setVisibleIfNotNull(binding.rewardView)
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.rewardView.alpha = this.animatedValue as Float
                }
                addListener(LaunchOnEndListener(this@NoviceRewardDialog, i))
                start()
            }
        }

        binding.watchAdButton.setOnClickListener {
            // Prevents repeated taps from opening several reward dialogs or ad fetches.
            // RewardAdListener.onNoAd enables the button again.
            it.isClickable = false
            createPulseAnimator(binding.pulseIcon).cancel()
            setGoneIfNotNull(binding.watchAdArea)
            showRewardDialog()
        }

        // 点击区域外部不关闭
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    override fun setupViews() {
        val currentBid = TaskStatusStore.getCurrentBid()
        // A missing bid counts as price 0, so it takes the second branch.
        val str = if ((currentBid?.price ?: 0) > 3000000) {
            StringCipher.decode("", "")
        } else {
            StringCipher.decode("", "")
        }
        CoinTasks.coinStore.submitTaskPosition(str, TaskStatusStore.taskCallback)
        lifecycleScope.launch {
            HideDialogCoroutine()
        }
        requireActivity().let { DialogHelper.showMainDialog(it) }

        // Dismisses the dialog 300 ms after submitting the task and showing the main dialog.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    // 加载广告并显示在 adFrame 中
    private fun loadAd() {
        // The width is the screen width minus the horizontal ad margin. MyAdListener receives the
        // result.
        AdSlotManager.lazyInstance.requestAds(
            1040,
            AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.ad_horizontal_margin).toInt(),
            0,
            MyAdListener(),
            lifecycleScope
        )
    }

    private fun showRewardDialog() {
        rewardDialog.show(requireActivity().supportFragmentManager, StringCipher.decode("", ""))
        // Keeps the layout space but hides contentView 300 ms after rewardDialog is shown.
        lifecycleScope.launch {
            delay(300)
            setInvisibleIfNotNull(binding.contentView)
        }
        EventReporter.reportEvent(StringCipher.decode("", ""))
        AdSlotManager.lazyInstance.fetchAd(
            2001,
            listener = RewardAdListener(),
            scope = lifecycleScope
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RewardDialogBinding.inflate(inflater, container, false)

    inner class MyAdListener : AdLoadListener {
        override fun onNoAd() {
        }

        override fun onAdLoaded(ad: AdFlyweight) {
            // Makes adFrame visible before filling it. If the dialog is no longer attached to an
            // activity, the ad is not shown.
            setVisibleIfNotNull(binding.adFrame)
            activity?.let { ad.show(it, binding.adFrame, null) }
        }
    }

    inner class RewardAdListener : AdLoadListener {
        override fun onNoAd() {
            // Closes the reward dialog and lets the user tap the button again to retry.
            rewardDialog.dismissAllowingStateLoss()
            ToastHelper.log("", "", EventNames)
            binding.watchAdButton.isClickable = true
        }

        override fun onAdLoaded(ad: AdFlyweight) {
            EventReporter.logEvent(StringCipher.decode("", ""))
            AdSlotManager.lazyInstance.preloadAds(1022)
            lifecycleScope.launch {
                showAdAfterDelay(ad, this@NoviceRewardDialog)
            }
        }
    }

    /**
     * Scales every given view between 1 and 1.1, reversing every 500 ms without end. The returned
     * animator is not started here.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                buttonViews.forEach { view ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }
}
