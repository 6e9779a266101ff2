/*
 * Runs as a coroutine block that shows a task's reward on the wallet screen only when the task
 * position equals a looked-up string; other positions do nothing.
 */
package app.reward2

import ElviNex.TaskPositionReward
import app.text2.StringLookup
import kotlinx.coroutines.CoroutineScope

internal class TaskCompletedLambda(
  private val taskCompletedMessage: TaskPositionReward,
  private val walletActivity: WalletActivity,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    if (taskCompletedMessage.taskPosition == StringLookup.decode("", "")) {
      walletActivity.showCoinCount(taskCompletedMessage.taskReward)
    }
  }
}
