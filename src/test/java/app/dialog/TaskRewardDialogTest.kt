package app.dialog

import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.ParallelConfig
import Dddd114Ddd6.DeviceHelper
import ElviNex.TaskPositionReward
import android.net.ConnectivityManager
import android.os.Looper
import app.ads.loader.AdSlotManagerTest.NetworkLoader
import app.ads.slot.SlotCache
import app.config.AdsSdk
import app.config.PlatformManager
import app.config2.BaseDialogActivity
import app.config2.BindingProperty
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.events.TaskReward
import app.http.HttpClient
import app.loading.binding.SpinnerBinding
import app.reward2.WalletManager
import app.launch.LaunchGate
import app.time.AppContextHolder
import backend.BackendStandIn
import cache.CacheManager
import cache.MmkvStorage
import com.app.mobile.ui.core.DialogHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class TaskRewardDialogTest {

    class HostActivity : BaseDialogActivity(), BindingProperty {
        override val binding by lazy { SpinnerBinding.inflate(layoutInflater) }
        override fun getScreenName() = "page"
        override fun initContent() {}

        // System service names are hidden strings (""): the page's loading hints take their layout inflater
        // under that name from the activity
        override fun getSystemService(name: String): Any? = if (name == "") layoutInflater else super.getSystemService(name)
    }

    private val backend = BackendStandIn().start()
    private lateinit var host: HostActivity
    private val positionRewards = mutableListOf<TaskPositionReward>()
    private val backendAnswers = mutableListOf<TaskReward>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        // ... and the task report's device values the connectivity service, from the app context
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", app.getSystemService(ConnectivityManager::class.java))
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("cache", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty(HttpClient.BACKEND_URL_SETTING, backend.url)
        // The user has agreed to the terms: the app's ad layer runs only then
        LaunchGate.setLaunchFlag()
        // A network that never fills (the app's own networks are the stand-ins the Application registers)
        AdsSdk.registerAdapter(98, NetworkLoader(98, null))
        DeviceHelper.setTag(null)
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bus = ServiceLocator.get(EventBus::class.java)
        bus.observeEvent(host, TaskPositionReward::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: TaskPositionReward -> positionRewards += it }
        bus.observeEvent(host, TaskReward::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: TaskReward -> backendAnswers += it }
    }

    @After
    fun stopBackend() {
        System.clearProperty(HttpClient.BACKEND_URL_SETTING)
        backend.close()
    }

    // The server's strategy for the reward video slot, as PlatformManager keeps it once parsed (its JSON keys are
    // hidden strings, so in the running app no slot has a network and no ad fills)
    private fun rewardVideoFrom(platformId: Int) {
        val strategy = AdConfig2(mapOf(platformId to "app"), null, listOf(
            AdSlot(2000, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdConfig(platformId, "video-$platformId", "700", 0, 1))), null)))
        PlatformManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(PlatformManager.instance, strategy)
        // and the slots are read from it again (the slot cache keeps the last strategy read for 12 hours)
        SlotCache::class.java.getDeclaredField("cache").apply { isAccessible = true }.set(SlotCache.instance, null)
    }

    private fun runMainUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
        rewardVideoFrom(98)
        val before = WalletManager.coinFlow.value

        val dialog = openAndClaim("game-3")
        // The network answers the load at once: whatever the dialog does with it is done within the second
        runMainUntil(1000) { false }

        assertTrue(dialog.isAdded)
        assertTrue(positionRewards.isEmpty())
        assertEquals(before, WalletManager.coinFlow.value)
    }
}
