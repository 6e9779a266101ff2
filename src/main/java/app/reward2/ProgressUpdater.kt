/*
 * Refreshes the withdraw dialog's task progress, texts and claim button after a 100 ms delay.
 * Because run suspends, it must be called from a coroutine.
 */
package app.reward2

import app.store2.TimeSource
import app.ralvito.TaskService
import app.time.floorToHour
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay

class ProgressUpdater(private val dialog: WithdrawRewardDialog) {
    suspend fun run() {
        delay(100)
        val count = WalletManager.completedCount()
        // Progress is a percentage of five tasks using integer division, so for example 3
        // completed gives 300 / 5 = 60.
        dialog.binding.progressBar.progress = count * 100 / 5
        dialog.binding.taskCountText.text = dialog.getString(R.string.Ac5cc604Acc, count, 5)
        dialog.binding.tipText.text = dialog.getString(R.string.Cs1sCs520ss, 5)
        // Check if button should be disabled based on time
        if (TaskService.getZeroTime() == floorToHour(TimeSource.elapsedSinceSync()) + 24 * 60 * 60 * 1000) {
            // A matching zero time disables the button and ends the pulse animation; otherwise the
            // button is enabled and pulsing.
            dialog.binding.claimButton.setImageResource(R.drawable.Ei3i566Eiii)
            dialog.binding.claimButton.isEnabled = false
            dialog.pulseAnimator.end()
        } else {
            dialog.binding.claimButton.setImageResource(R.drawable.EjEj3133jjj)
            dialog.binding.claimButton.isEnabled = true
            dialog.pulseAnimator.start()
        }
    }
}
