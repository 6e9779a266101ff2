package ads.interstitial

import Dddd114Ddd6.DeviceHelper
import android.os.Looper
import app.config2.ActivityTracker
import app.dialog.DialogHostActivity
import app.dialog.DialogHostActivity.Companion.runMainUntil
import interstitial.PlainAdDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The ad dialogs DialogHelper.createDefaultDialog picks by a config value (hidden strings: in the running app the
// first branch wins): opened here on a page as it would open them.
@RunWith(RobolectricTestRunner::class)
class PromoAdDialogsTest {
    private lateinit var host: DialogHostActivity

    @Before
    fun setUp() {
        DeviceHelper.setTag(null)
        // the app's activity tracker, as AppInitializer registers it: the dialogs show their video on the current activity
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
    }

    @Test
    fun promoDialogPlaysTheRewardVideoThenHandsOverToTheMainDialog() {
        DialogHostActivity.videoAdsIn(2001)
        TaskStatusStore.accepted = false
        val dialog = PromoDialogFragment()
        dialog.show(host.supportFragmentManager, "promo")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.actionButton.performClick()
        runMainUntil { !dialog.isAdded }

        assertTrue(TaskStatusStore.accepted)
        assertFalse(dialog.isAdded)
        // DialogHelper.showMainDialog, for a config value no branch names, opens the countdown dialog
        assertTrue(host.supportFragmentManager.fragments.any { it is AdCountdownDialog })
    }

    @Test
    fun plainAdDialogPlaysItsVideoAndThePageHandsOverToTheMainDialog() {
        DialogHostActivity.videoAdsIn(2001)
        TaskStatusStore.accepted = false
        TaskStatusStore.lastAdEvent = null
        val dialog = PlainAdDialog()
        dialog.show(host.supportFragmentManager, "plain")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.actionView.performClick()
        runMainUntil { TaskStatusStore.accepted && TaskStatusStore.lastAdEvent != null }
        assertEquals("video-2001", TaskStatusStore.lastAdEvent!!.adId)

        // back on the page, the feature page tells the dialog (BaseBindingFragment's onResume)
        dialog.setupViews()
        runMainUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
        assertTrue(host.supportFragmentManager.fragments.any { it is AdCountdownDialog })
    }

    @Test
    fun plainAdDialogFallsBackToTheInterstitialWhenNoVideoFills() {
        DialogHostActivity.videoAdsIn(1022)
        TaskStatusStore.lastAdEvent = null
        val dialog = PlainAdDialog()
        dialog.show(host.supportFragmentManager, "plain")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.actionView.performClick()
        runMainUntil { TaskStatusStore.lastAdEvent != null }

        assertEquals("video-1022", TaskStatusStore.lastAdEvent!!.adId)
    }
}
