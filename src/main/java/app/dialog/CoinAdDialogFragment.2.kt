/*
 * Tracks watched ads against a goal of five, with a progress bar and a coloured tip showing how
 * many are left. On reward it opens a coin task dialog that takes over this dialog's listeners.
 * Two Interval callbacks drive the countdown: one updates the text each tick, the other ends the
 * countdown and pops an ad.
 */
package app.dialog

import ads.AdManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import app.dialog.StringCodecHolder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinTaskFragment
import dialogs.DialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reward2.WalletManager
import utils.ViewUtils
import widget.ColorClickSpan

class CoinAdDialogFragment : BaseRewardDialog() {

    private fun updateActionButtonState() {
        lifecycleScope.launch {
            delay(100)
            // The count is read 100 ms after launch. For example, 3 ads gives 3 * 100 / 5 = 60
            // with integer division.
            val current = WalletManager.instance.getAdCount()
            // 更新进度条
            binding.progressBar.progress = current * 100 / 5
            binding.progressText.text = getString(R.string.ad_progress_format, current, 5)

            // At five or more ads the tip becomes a fixed message. Otherwise it shows the
            // remaining count, kept at zero or above.
            if (current >= 5) {
                binding.rewardTipText.text = StringCodecHolder.decode("", "")
            } else {
                // 配置富文本，剩余次数前后两段分别着色
                val text = getString(R.string.ads_remaining_format, (5 - current).coerceAtLeast(0))
                val ss = SpannableString(text)
                val grayColor = Color.parseColor(StringCodecHolder.decode("", ""))
                // The first span colours from character 2 up to the marker. Its empty onClick
                // means only the colour takes effect.
                ss.setSpan(object : ColorClickSpan(grayColor) {
                    override fun onClick(widget: View) {}
                }, 2, text.indexOf(StringCodecHolder.decode("", "")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 后半段使用另一种颜色
                val lackColor = Color.parseColor(StringCodecHolder.decode("", ""))
                // The second span starts three characters past the same marker and runs to the end
                // of the text.
                ss.setSpan(object : ColorClickSpan(lackColor) {
                    override fun onClick(widget: View) {}
                }, text.indexOf(StringCodecHolder.decode("", "")) + 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.rewardTipText.text = ss
            }
        }
    }

    private fun submitCoins(coinNum: Int) {
        lifecycleScope.launch {
            // The task dialog reuses this dialog's dismiss and reward listeners. This dialog's own
            // dismissListener is then cleared.
            val task = createCoinTaskFragment(coinNum)
            task.setOnDialogDismissListener(parentDismissListener)
            task.setRewardListener(rewardListener)
            this@CoinAdDialogFragment.dismissListener = null
            // Without an attached activity no task dialog is shown, but the shown and handled
            // callbacks below still run.
            activity?.let {
                val manager = it.supportFragmentManager
                DialogHelper.showDialog("", "", manager, "", "", task, manager)
            }
            onTaskDialogShown()
            notifyRewardHandled()
            // dismissAllowingStateLoss closes the dialog even after its state has been saved.
            if (!keepOpenAfterReward()) {
                dismissAllowingStateLoss()
            }
        }
    }

    inner class CountdownTickAction : Function2<Interval, Long, Unit> {
        override fun invoke(interval: Interval, currentMillis: Long) {
            // Shows end minus count, so end 5 after 2 ticks shows 3.
            binding.countdownText.setText(
                getString(
                    R.string.countdown_format,
                    interval.end - interval.count
                )
            )
        }
    }

    inner class CountdownFinishAction : Function2<Interval, Long, Unit> {
        override fun invoke(interval: Interval, currentMillis: Long) {
            ViewUtils.setInvisibleIfNotNull(binding.countdownText)
            binding.actionButton.setClickable(false)
            callHostNeutral()
            AdManager.instance.popAds(2000, owner = this@CoinAdDialogFragment, scope = lifecycleScope)
        }
    }

}
