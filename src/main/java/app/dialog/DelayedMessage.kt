package app.dialog

import ElviNex.TaskPositionReward
import app.ralvito.CoinManager
import kotlinx.coroutines.delay

// Waits briefly, then applies the reward and refreshes the shown coin count.
suspend fun showDelayedMessage(
    dialog: RewardDialog,
    taskCompletedMessage: TaskPositionReward
) {
    delay(250L)
    dialog.setCoinNum(taskCompletedMessage.taskReward)
    dialog.binding.coinText.text =
        (dialog.rewardAmount / CoinManager.instance.progress).toString()
}
