/*
 * Fills the reward dialog's progress area from each withdraw item list collected from a flow. It
 * takes the first huge item and divides its cash by the task store's progress rate to get a
 * target. It then compares that target with the wallet amount converted by computeRate. The result
 * sets the target text, a reached message or a colored remaining amount, and the progress bar.
 */
package app.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.reward2.WalletManager
import app.reward2.WithdrawItem
import app.strings.statsCStr
import app.ralvito.TaskStore
import ui.widget.LinkSpan
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class CoinCountFlowCollector(private val dialog: TaskRewardDialog) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        updateCoinCount(value)
    }

    fun updateCoinCount(items: List<WithdrawItem>) {
        // The first item flagged as huge is the target shown in the progress bar.
        val item = items.firstOrNull { it.isHuge }
        // With no huge item the views are left unchanged.
        if (item != null) {
            val realCoinsGap = item.cash
            val rate = TaskStore.instance.progress.toInt()
            // This is integer division: cash 1000 at rate 30 gives a target of 33. A rate of 0
            // throws ArithmeticException.
            val taskGap = realCoinsGap / rate
            dialog.binding.coinCountText.setText(taskGap.toString())

            val currentTotal = WalletManager.amountFlow.value.toFloat()
            val currentRealCoins =
                computeRate(
                    TaskStore.instance,
                    currentTotal
                )
            if (currentRealCoins >= taskGap) {
                dialog.binding.rewardText.setText(statsCStr("", ""))
            } else {
                // For example, a target of 33 with 20.5 current coins gives a remaining amount of
                // 12.50, rounded half up to two decimals.
                val rewardText = statsCStr("", "") +
                        BigDecimal.valueOf(taskGap - currentRealCoins.toDouble())
                            .setScale(2, RoundingMode.HALF_UP) +
                        statsCStr("", "") + taskGap + ""
                val ss = SpannableString(rewardText)
                val parseColor = Color.parseColor(statsCStr("", ""))
                val span =
                    object : LinkSpan(parseColor) {
                        // The span only colors the amount; clicks do nothing.
                        override fun onClick(widget: View) {
                        }
                    }
                // Coloring runs from character 2 up to the first occurrence of that lookup's text
                // in the built string.
                ss.setSpan(
                    span,
                    2,
                    ss.indexOf(statsCStr("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dialog.binding.rewardText.setText(ss)
            }

            dialog.binding.progressBar.setMax(taskGap)
            // Progress is truncated to an integer and can exceed the max once the target is
            // reached.
            dialog.binding.progressBar.setProgress(currentRealCoins.toInt())
        }
    }
}
