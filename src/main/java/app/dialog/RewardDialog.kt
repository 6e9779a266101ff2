/*
 * Coin reward dialog that requests a reward video through Repository and then starts two
 * coroutines on lifecycleScope. One consumes EventOption.refresh and animates the progress bar
 * from 0 up to the wallet's current progress. The other collects EventOption.withdraws and sets
 * the count text, the remaining-amount message and the bar's max. Both collectors convert
 * WalletManager.amountFlow into progress through ProgressContentBean.progressFor. An ad failure or
 * tracked ad hides the action view, and the end of the animation disposes the animated view.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdCallback
import app.config.EventConfig
import app.crypto.StringCipher
import app.reward2.WalletManager
import app.reward2.WithdrawItem
import app.view.disposeView
import app.view.hideView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import ui.widget.ColoredClickableSpan

/**
 * 金币奖励页
 * */
class RewardDialog internal constructor(activity: Activity?) : BaseBindingDialog<DialogBinding>(activity) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, parent, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        Repository.retrieveRewardVideo(0, 1, AdListener(this))
        // Each collect suspends until its flow ends, so the two flows need separate launches, or
        // the second would never start. Both are cancelled with the lifecycle.
        lifecycleScope.launch {
            // consumeAsFlow turns the channel into a flow that can be collected only once.
            EventOption.refresh.consumeAsFlow().collect(AnimationCollector(this@RewardDialog))
        }
        lifecycleScope.launch {
            EventOption.withdraws.collect(ProgressCollector(this@RewardDialog))
        }
    }

    /**
     * 视频
     */
    private class AdListener
    internal constructor(private val dialog: RewardDialog) : AdCallback {
        override fun onAdLoaded() {}

        override fun onAdOpened() {}

        override fun onAdFailed(error: ApiError) {
            hideView(dialog.binding.actionView)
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
            // Both a failed ad and a tracked ad hide the action view, so it does not stay shown
            // after the ad attempt.
            hideView(dialog.binding.actionView)
        }
    }

    /**
     * 数据
     */
    private class ProgressCollector
    internal constructor(private val dialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(withdraws: List<WithdrawItem>) {
            updateAmount(withdraws)
        }

        private fun updateAmount(withdraws: List<WithdrawItem>) {
            // Only the first campaign item is used. If no item is a campaign, nothing on the
            // screen changes.
            val withdrawLanding = withdraws.firstOrNull { it.campaign }
            withdrawLanding?.let { withdraw: WithdrawItem ->
                val target = withdraw.cash.div(EventConfig.config.rewardRate.toInt())
                dialog.binding.countText.text = target.toString()

                val current = WalletManager.amountFlow.value.toFloat()
                val progress = ProgressContentBean.progressFor(EventConfig, current)
                val static = dialog.rewardStep * EventConfig.config.rewardRate
                if (progress >= target) {
                    dialog.binding.messageText.text = StringCipher.decode("", "")
                } else {
                    // The remaining amount is rounded to two decimals, half up. For example,
                    // target 30 and progress 12.5 give 17.50.
                    val message = "${StringCipher.decode("", "")}${BigDecimal.valueOf(target.toDouble() - progress).setScale(2, RoundingMode.HALF_UP)}${StringCipher.decode("", "")}$target"
                    val content = SpannableString(message)
                    val color = Color.parseColor(StringCipher.decode("", ""))
                    // Colours the text from index 2 up to the first occurrence of the decoded
                    // marker. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    content.setSpan(
                        ColorSpan(color),
                        2,
                        content.indexOf(StringCipher.decode("", "")),
                        33
                    )
                    dialog.binding.messageText.text = content
                }
                // The bar is reset and its max is set to the target. AnimationCollector then
                // animates progress toward the same progressFor value.
                dialog.binding.progressBar.progress = 0
                dialog.binding.progressBar.max = target
            }
        }

        // The click handler does nothing, so the span only colours the text.
        private class ColorSpan internal constructor(color: Int) : ColoredClickableSpan(color) {
            override fun onClick(widget: View) {}
        }
    }

    /**
     * 动画
     */
    private class AnimationCollector
    internal constructor(private val dialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(withdraws: List<WithdrawItem>) {
            animateProgress(withdraws)
        }

        private fun animateProgress(withdraws: List<WithdrawItem>) {
            val current = WalletManager.amountFlow.value.toFloat()
            val target = ProgressContentBean.progressFor(EventConfig, current)
            dialog.binding.progressBar.progress = 0

            // Animates from 0 to the truncated progress over one second and slows down toward the
            // end.
            val animator = ValueAnimator.ofInt(0, target.toInt())
            with(animator) {
                duration = 1000
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    dialog.binding.progressBar.progress = animation.animatedValue as Int
                }
                addListener(AnimationEndListener(dialog))
                start()
            }
        }

        private class AnimationEndListener
        internal constructor(private val dialog: RewardDialog) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The animated view is disposed only when the animation ends, not when it is
                // cancelled.
                disposeView(dialog.binding.animatedView)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    /**
     * Read from EventConfig once, when the dialog is constructed.
     */
    private val rewardStep: Int = EventConfig.rewardStep
}
