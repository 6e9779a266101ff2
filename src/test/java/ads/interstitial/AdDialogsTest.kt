package ads.interstitial

import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.ParallelConfig
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdDialogsTest {

    @Before
    fun startAdLayer() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("dialogs", MMKV.MULTI_PROCESS_MODE)))
        useStrategy(slot(2001, AdConfig(3, "area11-reward", "200", 0, 1)))
        TaskStatusStore.accepted = false
    }

    // The server's strategy as PlatformManager keeps it once parsed (its JSON keys are hidden strings).
    private fun useStrategy(vararg slots: AdSlot) {
        val strategy = AdConfig2(mapOf(3 to "network-app", 2 to "empty-network-app"), null, slots.toList())
        AdSlotManagerTest.startAdLayer(ClusterConfig.Builder(), strategy) {
            mapOf(3 to AdSlotManagerTest.NetworkLoader(3, 500), 2 to AdSlotManagerTest.NetworkLoader(2, null))
        }
    }


    private fun slot(slotId: Int, vararg waterfall: AdConfig) =
        AdSlot(slotId, "", 1, 0, null, ParallelConfig(waterfall.size, 0, waterfall.toList()), null)

    // Runs the main looper's clock forward in 100 ms steps until done (8 s of real time at most): the ad layer loads
    // in the background, and delays inside launchWhenResumed run on real time.
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun rewardDialogPlaysTheRewardAdOnItsCountdownAndReportsIt() {
        val activity = host()
        val dialog = RewardDialogFragment3.newInstance(false)
        dialog.show(activity.supportFragmentManager, "")
        runUntil { dialog.binding.adLayout.childCount > 0 }

        assertEquals(1, dialog.binding.adLayout.childCount)
        assertTrue(TaskStatusStore.accepted)
    }

    // Tapped before its countdown ends, the dialog asks for the reward ad once: the countdown then taps nothing
    @Test
    fun rewardDialogTappedBeforeItsCountdownPlaysOneRewardAd() {
        val activity = host()
        val dialog = RewardDialogFragment3.newInstance(false)
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.rewardButton.performClick()
        runUntil { dialog.binding.adLayout.childCount > 0 }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(40) }

        assertEquals(1, dialog.binding.adLayout.childCount)
    }

    @Test
    fun readyRewardDialogClosesOnItsCountdown() {
        val activity = host()
        val dialog = RewardDialogFragment3.newInstance(true)
        dialog.show(activity.supportFragmentManager, "")
        runUntil { dialog.isAdded && !dialog.binding.rewardButton.isClickable }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        assertEquals(0, dialog.binding.adLayout.childCount)
    }

    @Test
    fun countdownDialogWithoutItsAdSkipsItselfWhenTheCountdownEnds() {
        // Which of its two routes it takes is a hidden package name: here the one without an ad
        val activity = host()
        val dialog = AdCountdownDialog()
        dialog.show(activity.supportFragmentManager, "")
        runUntil { dialog.isAdded && !dialog.binding.skipButton.isClickable }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
    }
}
