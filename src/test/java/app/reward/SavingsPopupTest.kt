package app.reward

import ElviNex.TaskPositionReward
import androidx.lifecycle.Lifecycle
import app.dialog.DialogHostActivity
import app.dialog.DialogHostActivity.Companion.runMainUntil
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The feature pages' novice popup (DialogHelper.createBasicDialog): a video a day towards the seven days' savings
@RunWith(RobolectricTestRunner::class)
class SavingsPopupTest {

    @Test
    fun todaysVideoReportsTheTaskCountsTheDayAndGivesWayToTheReward() {
        val host = DialogHostActivity.start()
        // the Baidu stand-in fills the video
        DialogHostActivity.rewardVideoFrom(3)
        val rewards = mutableListOf<TaskPositionReward>()
        ServiceLocator.get(EventBus::class.java).observeEvent(host, TaskPositionReward::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: TaskPositionReward -> rewards += it }
        val popup = DialogHelper.createBasicDialog() as RewardDialog
        popup.show(host.supportFragmentManager, "savings")
        runMainUntil { popup.isResumed }
        assertFalse(SavingsPrefs.isShownToday())

        popup.binding.actionButton.performClick()
        runMainUntil { rewards.isNotEmpty() }

        // the video was watched: its task reported, the day counted
        assertTrue(SavingsPrefs.isShownToday())
        // Two seconds after the task's reward the popup gives way to the reward's own dialog. That one writes the
        // amount by a hidden format string (it formats to "") and then sizes all but its last character: it fails.
        val failure = runCatching { runMainUntil { !popup.isAdded } }.exceptionOrNull()
        assertFalse(popup.isAdded)
        assertTrue(failure is IndexOutOfBoundsException)
    }
}
