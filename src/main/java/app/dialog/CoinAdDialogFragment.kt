/*
 * Runs a coin-reward dialog. One coroutine polls window focus every 333 ms and calls
 * handleFocusChange when focus changes. Another fills a progress bar and a colored message from
 * the wallet's completed count out of five. A load listener shows a loaded ad inside the dialog
 * layout once the fragment is resumed, and awards the task's coins when the ad reports a tracked
 * event. A chain listener starts two more animations when a first one ends.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.reward2.WalletManager
import com.app.mobile.ui.core.R
import ElviNex.TaskPositionReward
import kotlinx.coroutines.delay
import Log2.Logger
import strings.StringDecoder
import ui.widget.ColorSpan

class CoinAdDialogFragment
{
    // Polls the window focus and reports each change once
    private suspend fun pollWindowFocus() {
        delay(333)
        // The loop never breaks on its own; it stops only when its coroutine is cancelled, which
        // delay observes.
        while (true) {
            val hasWindowFocus = binding.layout.hasWindowFocus()
            Logger.log(StringDecoder.decode("", "") + hasWindowFocus + StringDecoder.decode("", "") + isAdRequested)
            // isAdRequested holds the last focus value seen, so a steady state is reported once
            // and only a change triggers handleFocusChange.
            if (isAdRequested != hasWindowFocus) {
                if (hasWindowFocus) {
                    handleFocusChange(true)
                } else {
                    handleFocusChange(false)
                }
                isAdRequested = hasWindowFocus
            }
            delay(333)
        }
    }

    private suspend fun updateCountdownProgress() {
        delay(100)
        val walletManager = WalletManager.DEFAULT
        val completedCount = walletManager.getCompletedCount()
        val totalCount = 5
        // Integer division, so 3 completed gives 300 / 5 = 60; counts above five would pass 100.
        val progressPercent = (completedCount * 100 / totalCount)
        binding.progressBar.progress = progressPercent
        binding.progressLabel.text = getString(
            R.string.Ac5cc604Acc,
            completedCount,
            totalCount
        )

        // Five or more completed shows a fixed decoded message and skips building the colored
        // spans.
        if (completedCount >= totalCount) {
            binding.messageText.text = StringDecoder.decode("", "")
            return
        }

        // For example, 2 completed leaves 3, which is inserted into the formatted message.
        val remainingCount = (totalCount - completedCount).coerceAtLeast(0)
        val messageText = SpannableString(getString(R.string.AcAc1216ccc, remainingCount))
        val start = 2
        val firstColor = Color.parseColor(StringDecoder.decode("", ""))
        // The first color runs from index 2 up to where a decoded marker first appears in the
        // message.
        val end = messageText.indexOf(StringDecoder.decode("", ""))
        messageText.setSpan(
            object : ColorSpan(firstColor) {
                // The click handler does nothing, so the span only colors the text.
                override fun onClick(widget: View) {
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val secondColor = Color.parseColor(StringDecoder.decode("", ""))
        messageText.setSpan(
            object : ColorSpan(secondColor) {
                override fun onClick(widget: View) {
                }
            },
            messageText.indexOf(StringDecoder.decode("", "")) + 3,
            messageText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.messageText.text = messageText
    }

    // 连接动画监听器，用于组合两个动画
    class AnimatorChainListener(
        private val animator1: Animator,
        private val animator2: AnimatorSet
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        /**
         * Both chained animations start at the same moment when the first one ends; neither waits
         * for the other.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator1.start()
            animator2.start()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 任务广告加载监听器
     */
    class TaskAdLoadListener(
        private val fragment: CoinAdDialogFragment,
        private val taskReward: TaskPositionReward
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // Showing waits until the fragment is resumed; with no attached activity nothing is
            // shown and no coins are given.
            fragment.lifecycleScope.launchWhenResumed {
                val activity = fragment.activity ?: return@launchWhenResumed

                adFlyweight.show(activity, fragment.binding.layout, object : AdEventListener {
                    override fun onAdLoaded() {
                    }

                    override fun onAdFailed(error: ApiError) {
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
                            "", "", uuid, "", "", adId, "", "", requestId
                        )

                        // Coins are awarded on each tracked event, after the tracking arguments
                        // are checked.
                        fragment.awardCoinsOf(taskReward.taskReward)
                    }
                    override fun onAdOpened() {}
                })
            }
        }

        /**
         * When no ad is available nothing is shown and no reward is given.
         */
        override fun onNoAd() {}
    }
}
