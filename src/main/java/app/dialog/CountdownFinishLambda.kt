/*
 * When the countdown ends, this hides the countdown text and clicks the skip view, but only if
 * that view is currently clickable.
 */
package app.dialog

import androidx.core.timer.Interval
import app.view.ViewUtils

class CountdownFinishLambda(private val dialog: TaskRewardDialog) : Function2<Interval, Long, Unit> {

    override fun invoke(interval: Interval, absoluteTime: Long) {
        ViewUtils.setInvisibleIfNotNull(dialog.binding.countdownText)
        dialog.binding.skipView.let {
            if (it.isClickable) {
                it.performClick()
            }
        }
    }
}
