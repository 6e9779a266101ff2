/*
 * Animates the fragment's coins by taskReward only when the message's taskPosition equals a
 * looked-up position; any other message is ignored.
 */
package app.reward2

import ElviNex.TaskPositionReward
import app.text2.StringLookup

class TaskCompletedAction(
    private val message: TaskPositionReward,
    private val fragment: RewardFragment
) {

    suspend fun invoke() {
        val expectedPosition = StringLookup.Table.lookup("", "")
        if (message.taskPosition == expectedPosition) {
            fragment.animateCoins(message.taskReward)
        }
    }
}
