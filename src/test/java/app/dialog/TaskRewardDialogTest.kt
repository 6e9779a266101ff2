package app.dialog

import Dddd114Ddd6.DeviceHelper
import ElviNex.TaskPositionReward
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.dialog.DialogHostActivity.Companion.rewardVideoFrom
import app.dialog.DialogHostActivity.Companion.runMainUntil
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.events.TaskReward
import app.http.HttpClient
import app.reward2.WalletManager
import backend.BackendStandIn
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRewardDialogTest {
    private val backend = BackendStandIn().start()
    private lateinit var host: DialogHostActivity
    private val positionRewards = mutableListOf<TaskPositionReward>()
    private val backendAnswers = mutableListOf<TaskReward>()

    @Before
    fun setUp() {
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
        DeviceHelper.setTag(null)
        host = DialogHostActivity.start()
        val bus = ServiceLocator.get(EventBus::class.java)
        bus.observeEvent(host, TaskPositionReward::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: TaskPositionReward -> positionRewards += it }
        bus.observeEvent(host, TaskReward::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: TaskReward -> backendAnswers += it }
    }

    @After
    fun stopBackend() {
        System.clearProperty(HttpClient.BACKEND_URL_SETTING)
        backend.close()
    }

    private fun openAndClaim(position: String): TaskRewardDialog {
        val dialog = DialogHelper.createTaskFragment(position) as TaskRewardDialog
        dialog.show(host.supportFragmentManager, position)
        shadowOf(Looper.getMainLooper()).idle()
        TaskRewardDialog.getBinding(dialog).claimButton.performClick()
        return dialog
    }

    @Test
    fun watchedVideosReportTheTasksAndTheirCoinsAddUpInTheWallet() {
        // the Baidu stand-in fills the video at an eCPM of 1000
        rewardVideoFrom(3)
        val before = WalletManager.coinFlow.value

        val first = openAndClaim("game-1")
        runMainUntil { !first.isAdded && backendAnswers.size == 1 }
        val second = openAndClaim("game-2")
        runMainUntil { !second.isAdded && backendAnswers.size == 2 }

        assertFalse(first.isAdded || second.isAdded)
        // (the task positions read back as "": the dialog keeps its arguments under hidden keys)
        assertEquals(2, positionRewards.size)
        // The wallet takes the reward the task manager posts for each task (the one the dialog announces) ...
        assertEquals(before + positionRewards.sumOf { it.taskReward }, WalletManager.coinFlow.value)
        // ... and the backend answered each report: 10 coins a task plus one for every 100 of the video's price (1000)
        assertEquals(listOf(200 to 20, 200 to 20), backendAnswers.map { it.code to it.taskReward })
    }

    @Test
    fun videoThatFailsToLoadReportsNoTaskAndKeepsTheDialog() {
        // from the network that never fills
        rewardVideoFrom(2)
        val before = WalletManager.coinFlow.value

        val dialog = openAndClaim("game-3")
        // The network answers the load at once: whatever the dialog does with it is done within the second
        runMainUntil(1000) { false }

        assertTrue(dialog.isAdded)
        assertTrue(positionRewards.isEmpty())
        assertEquals(before, WalletManager.coinFlow.value)
    }
}
