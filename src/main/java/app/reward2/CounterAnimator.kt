/*
 * Collects counts from a flow and updates the withdraw dialog's amount text: the first value is
 * written directly, and later values animate from the shown number to a target computed by
 * CoinValues.
 */
package app.reward2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.CoinValues
import app.ralvito.AppServices
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.NumberUpdateListener

class CounterAnimator(
    private val dialog: WithdrawRewardDialog,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCount(value)
    }

    suspend fun updateCount(count: Int) {
        val tv = dialog.binding.amountText
        // An empty text means nothing is shown yet, so the count divided by the app's progress
        // value is set without animation.
        if (tv.text.isEmpty()) {
            val progress = AppServices.instance.progress
            dialog.binding.amountText.text = (count / progress).toString()
        } else {
            // Animate from the number currently shown to the new target value
            var current: String = tv.text.toString()
            // After this replacement the shown text must parse as a float, otherwise toFloat
            // throws NumberFormatException.
            if (current.contains(StringLookup.decode("", ""))) {
                current = current.replace(StringLookup.decode("", ""), StringLookup.decode("", ""))
            }
            ValueAnimator.ofFloat(
                current.toFloat(),
                CoinValues.calculate(AppServices.instance, count.toFloat()),
            ).apply {
                // The animation runs for 400 ms and speeds up toward the end, and the listener
                // writes each frame's value into the same text view using the built format.
                duration = 400
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    NumberUpdateListener(
                        tv,
                        format = StringLookup.decode("", "") + StringLookup.decode("", "") + "",
                    )
                )
            }.start()
        }
    }
}
