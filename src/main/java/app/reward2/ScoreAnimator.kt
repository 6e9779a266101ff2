/*
 * Shows each emitted score in the fragment's balanceText. The first value, found by the text being
 * empty, is written straight in as score divided by AppServices.progress. Each later value
 * animates from the number currently shown to the target from ScoreCalculator.calculate. The
 * animation runs for 400 ms with an accelerating curve, and NumberUpdateListener writes every
 * frame into the same view.
 */
package app.reward2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.ScoreCalculator
import app.ralvito.AppServices
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import ui.widget.NumberUpdateListener

class ScoreAnimator(
    private val fragment: RewardFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onScoreChanged(value)
    }

    private suspend fun onScoreChanged(score: Int) {
        val scoreText = fragment.binding.balanceText
        if (scoreText.text.isEmpty()) {
            // Only the first emission takes this branch, because it fills the text; no animation
            // runs here.
            scoreText.text = (score / AppServices.progress).toString()
        } else {
            // The shown text has a looked-up substring replaced before parsing, because toFloat
            // throws NumberFormatException if any non-numeric text is left.
            val currentText = scoreText.text.toString().let { text ->
                if (text.contains(StringLookup.Table.lookup("", ""))) {
                    text.replace(StringLookup.Table.lookup("", ""), StringLookup.Table.lookup("", ""))
                } else {
                    text
                }
            }
            val target = ScoreCalculator.calculate(
                AppServices,
                score.toFloat()
            )
            // The animation starts from the value on screen, not from the previous score, so a new
            // score mid-animation starts from a partial frame value.
            ValueAnimator.ofFloat(
                currentText.toFloat(),
                target
            ).apply {
                duration = 400L
            }.let { animator ->
                val listenerText = StringLookup.Table.lookup("", "") + StringLookup.Table.lookup("", "") + ""
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(
                    NumberUpdateListener(scoreText, listenerText)
                )
                animator.start()
            }
        }
    }
}
