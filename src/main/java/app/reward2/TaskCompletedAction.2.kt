/*
 * Starts the fragment's coin animation with the message's reward, but only when the task position
 * equals a looked-up value.
 */
package app.reward2

import ElviNex.TaskPositionReward
import app.text2.StringLookup

class TaskCompletedAction(
    private val taskCompletedMessage: TaskPositionReward,
    private val fragment: CoinRewardFragment
) {
    fun run() {
        if (taskCompletedMessage.taskPosition == StringLookup.lookup(
                "",
                ""
            )
        ) {
            CoinRewardFragment.launchCoinAnimationOf(fragment, taskCompletedMessage.taskReward)
        }
    }
}
