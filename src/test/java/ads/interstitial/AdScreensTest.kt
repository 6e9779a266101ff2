/*
 * Drives the app's ad screens under Robolectric against the test ad layer that
 * AdSlotManagerTest.startAdLayer builds from an already parsed strategy. Network 3's loader is the
 * one that fills, and network 2 is what the unfilled cases put in their waterfall. Each test
 * builds an activity, pumps the main looper until a condition holds, then checks ad containers,
 * finishing and result codes. Setup registers slots 1012, 1020 and 1040. A test that calls
 * useStrategy again swaps in a single-slot strategy for its failing case.
 */
package ads.interstitial

import DDeeeee5695.AdConfig
import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.ParallelConfig
import adscreen.AdScreenActivity
import android.os.Looper
import android.view.View
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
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
class AdScreensTest {

    @Before
    fun startAdLayer() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("ads", MMKV.MULTI_PROCESS_MODE)))
        // The tests below expect the launcher to use 1012 and AdActivity to fill its interstitial
        // and banner containers from 1020 and 1040.
        useStrategy(
            slot(1012, AdConfig(3, "area11-launch", "100", 0, 1)),
            slot(1020, AdConfig(3, "area11-interstitial", "300", 0, 1)),
            slot(1040, AdConfig(3, "area11-banner", "600", 0, 1)),
        )
    }

    // The server's strategy as PlatformManager keeps it once parsed (its JSON keys are hidden strings).
    private fun useStrategy(vararg slots: AdSlot, renders: Boolean = true) {
        val strategy = AdConfig2(mapOf(3 to "network-app", 2 to "empty-network-app"), null, slots.toList())
        AdSlotManagerTest.startAdLayer(ClusterConfig.Builder(), strategy) {
            // renders goes only to network 3's loader; with false its ad loads but fails to show,
            // as the third launcher test needs.
            mapOf(3 to AdSlotManagerTest.NetworkLoader(3, 500, renders), 2 to AdSlotManagerTest.NetworkLoader(2, null))
        }
    }


    /**
     * ParallelConfig takes the waterfall's size as its first argument, so a single entry gives 1.
     */
    private fun slot(slotId: Int, vararg waterfall: AdConfig) =
        AdSlot(slotId, "", 1, 0, null, ParallelConfig(waterfall.size, 0, waterfall.toList()), null)

    /**
     * Ads arrive from background work, so each round drains the main looper and then sleeps 10 ms
     * to let that work post back, giving up after 5 s of wall time; callers assert afterwards, so
     * a timeout shows up as a failed assertion.
     */
    private fun runMainUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun launcherShowsTheSlotsAdThenFinishesWithItsResult() {
        val launcher = Robolectric.buildActivity(AdLauncherActivity::class.java).setup().get()
        // Waits on isFinishing rather than on the ad, since the success path and both failure
        // paths all end the launcher.
        runMainUntil { launcher.isFinishing }

        assertEquals(1, launcher.binding.adLayout.childCount)
        assertTrue(launcher.isFinishing)
        // The launcher's result code is the slot id, 1012, whether or not an ad showed, as the
        // next two tests also check.
        assertEquals(1012, shadowOf(launcher).resultCode)
    }

    @Test
    fun launcherWhoseAdFailsToLoadGoesOnWithItsResult() {
        // A one-entry waterfall on network 2 leaves slot 1012 unfilled.
        useStrategy(slot(1012, AdConfig(2, "area11-launch-unfilled", "100", 0, 1)))
        val launcher = Robolectric.buildActivity(AdLauncherActivity::class.java).setup().get()
        runMainUntil { launcher.isFinishing }

        assertEquals(0, launcher.binding.adLayout.childCount)
        assertTrue(launcher.isFinishing)
        assertEquals(1012, shadowOf(launcher).resultCode)
    }

    @Test
    fun launcherWhoseAdFailsToShowGoesOnWithItsResult() {
        // Network 3 still loads here, but its ad does not render, so the ad container is left
        // unchecked.
        useStrategy(slot(1012, AdConfig(3, "area11-launch-unrendered", "100", 0, 1)), renders = false)
        val launcher = Robolectric.buildActivity(AdLauncherActivity::class.java).setup().get()
        runMainUntil { launcher.isFinishing }

        assertTrue(launcher.isFinishing)
        assertEquals(1012, shadowOf(launcher).resultCode)
    }

    @Test
    fun adScreenStopsAtItsHiddenStatusBarColour() {
        // Its status bar colour is a hidden string (""): Color.parseColor fails before the slot is asked
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            // setup() runs create, start and resume in one call, so the failure during creation is
            // thrown here.
            Robolectric.buildActivity(AdScreenActivity::class.java).setup()
        }
    }

    @Test
    fun adScreenShowsItsInterstitialAndBannerThenCloses() {
        // Only create() runs first, so the base context exists for the service to be registered on
        // before the rest of the lifecycle.
        val controller = Robolectric.buildActivity(AdActivity::class.java).create()
        val screen = controller.get()
        // System service names are hidden strings (""): the loading dialog's inflater is put under that name
        Shadow.extract<ShadowContextImpl>(screen.baseContext).setSystemService("", screen.layoutInflater)
        // Start, resume and showing run after the registration, so any lookup of that service
        // during them finds the inflater.
        controller.start().resume().visible()
        // The banner is checked without a wait of its own, so it must already be in place once the
        // interstitial is.
        runMainUntil { screen.binding.interstitialContainer.childCount > 0 }

        assertEquals(1, screen.binding.interstitialContainer.childCount)
        assertEquals(1, screen.binding.bannerContainer.childCount)
        assertEquals(View.VISIBLE, screen.binding.bannerContainer.visibility)
        // Finishing follows the click directly; no looper idling comes before the check.
        screen.binding.closeButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun adScreenWithoutAnInterstitialClosesItsLoadingDialog() {
        // Moving 1020 to network 2 leaves the interstitial unfilled, and this strategy has no 1040
        // slot.
        useStrategy(slot(1020, AdConfig(2, "area11-interstitial-unfilled", "300", 0, 1)))
        val controller = Robolectric.buildActivity(AdActivity::class.java).create()
        val screen = controller.get()
        Shadow.extract<ShadowContextImpl>(screen.baseContext).setSystemService("", screen.layoutInflater)
        controller.start().resume().visible()
        // dialog is the loading dialog; its removal marks the end of the path without an ad.
        runMainUntil { !screen.dialog.isAdded }

        assertFalse(screen.dialog.isAdded)
        assertEquals(0, screen.binding.interstitialContainer.childCount)
    }

    @Test
    fun rewardResultScreenOpenedFromThePromoStopsAtItsHiddenCoinText() {
        // A bare AppCompatActivity is enough to call launch(), which only needs a context to start
        // the next activity from.
        val main = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // As MainActivity's promo opens it
        app.reward2.RewardAdActivity.launch(main, false, 0, "", true)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(app.reward2.RewardAdActivity::class.java.name, intent.component!!.className)
        // Its coin text is a hidden format (""): the size span up to its first space fails before the ad is asked for
        assertThrows(IndexOutOfBoundsException::class.java) {
            // Building from the captured intent carries launch()'s extras, so the screen meets the
            // same path it would when opened from the promo.
            Robolectric.buildActivity(app.reward2.RewardAdActivity::class.java, intent).setup()
        }
    }
}
