/*
 * Plays the coin animation with the task's reward, but only when the task position matches the
 * looked-up tag.
 */
package app.reward2

import ElviNex.TaskPositionReward
import app.text2.StringLookup

suspend fun taskCompletedCoroutine(taskCompletedMessage: TaskPositionReward, activity: CoinWalletActivity) {
    if (taskCompletedMessage.taskPosition == StringLookup.decode("", "")) {
        activity.playCoinAnimation(taskCompletedMessage.taskReward)
    }
}
