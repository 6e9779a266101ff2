/*
 * Shows a coin count in the fragment's counterText. The first value is written directly after
 * dividing it by CoinTasks.progress. Each later value animates over 400 ms, with acceleration,
 * from the number currently shown to a target computed by ProgressCalculator.
 */
package app.reward2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.ProgressCalculator
import app.ralvito.CoinTasks
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.NumberAnimation.NumberUpdateListener

class CounterTextCollector(private val fragment: CoinRewardFragment) : FlowCollector<Int> {
    private suspend fun updateCount(i: Int) {
        val currentCountText = CoinRewardFragment.getBindingOf(fragment).counterText.text
        // Empty text marks the first update, so there is no shown number to animate from yet.
        if (currentCountText.isEmpty()) {
            CoinRewardFragment.getBindingOf(fragment).counterText.text =
                (i / CoinTasks.progress).toString()
        } else {
            val counterText = CoinRewardFragment.getBindingOf(fragment).counterText
            val textString = counterText.text.toString()
            // One looked-up substring is swapped for another before the text is passed to toFloat,
            // which throws if the result is not numeric.
            val replaced = if (textString.contains(StringLookup.lookup("",""))) textString.replace(StringLookup.lookup("",""), StringLookup.lookup("",""), false)
            else textString
            // Animates from the currently shown number to the new target
            val value = ValueAnimator.ofFloat(replaced.toFloat(), ProgressCalculator.calculate(CoinTasks, i.toFloat()))
                .setDuration(400)
            val formatString = StringLookup.lookup("", "") + StringLookup.lookup("", "") + ""
            value.interpolator = AccelerateInterpolator()
            // The listener receives each animated value along with counterText and formatString.
            value.addUpdateListener(NumberUpdateListener(counterText, formatString))
            value.start()
        }
    }

    override suspend fun emit(value: Int) {
        updateCount(value)
    }
}
