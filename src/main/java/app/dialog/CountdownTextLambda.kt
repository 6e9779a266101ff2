/*
 * On each timer tick, this shows the remaining count, which is the end minus the elapsed count,
 * through a formatted string resource.
 */
package app.dialog

import androidx.core.timer.Interval
import com.app.mobile.ui.core.R

class CountdownTextLambda(private val dialog: TaskRewardDialog) : Function2<Interval, Long, Unit> {

    override fun invoke(interval: Interval, absoluteTime: Long) {
        dialog.binding.countdownText.setText(
            dialog.getString(
                R.string.countdown_remaining,
                (interval.end - interval.count).toString()
            )
        )
    }
}
