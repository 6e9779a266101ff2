package ads.interstitial

import Dddd114Ddd6.DeviceHelper
import DDeeeee5695.AdConfig2
import ads.baidu.adapter.BaiduAdProvider
import android.os.Looper
import android.view.View
import app.ads.loader.AdSlotManagerTest
import app.config.ClusterConfig
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.lifecycle.Lifecycle
import app.dialog.DialogHostActivity
import app.dialog.DialogHostActivity.Companion.runMainUntil
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.config2.ActivityTracker
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The reward dialogs DialogHelper opens (createDefaultDialog, showMainDialog) under a config value; every value they
// are picked by is a hidden string, so in the running app the first branch ("") or the last wins and neither of these
// is reached: they are opened here as DialogHelper would open them.
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {
    private lateinit var host: DialogHostActivity

    @Before
    fun setUp() {
        // the config value DialogHelper picks dialogs by, as the built launch leaves it
        DeviceHelper.setTag(null)
        host = DialogHostActivity.start()
    }

    @Test
    fun rewardDialogPlaysItsFirstAdThenTheRewardAdAndCloses() {
        DialogHostActivity.videoAdsIn(1023, 2002)
        val dialog = RewardDialogFragment()
        dialog.show(host.supportFragmentManager, "reward")
        runMainUntil { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        // nothing sent the user on to the ad launcher
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun rewardDialogWithoutAdsSendsTheUserToTheAdLauncher() {
        DialogHostActivity.videoAdsIn()
        val dialog = RewardDialogFragment()
        dialog.show(host.supportFragmentManager, "reward")
        runMainUntil { shadowOf(host).peekNextStartedActivityForResult() != null }

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(AdLauncherActivity::class.java.name, started.intent.component!!.className)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun rewardDialogCountsDownOnceItsFirstAdLoads() {
        DialogHostActivity.videoAdsIn(1023)
        val dialog = RewardDialogFragment()
        dialog.show(host.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        // the first ad's listener counts eight seconds down, then strikes the last count through
        runMainUntil { dialog.binding.countdownText.text is Spanned }

        val text = dialog.binding.countdownText.text as Spanned
        assertEquals("1", text.toString())
        assertEquals(1, text.getSpans(0, text.length, StrikethroughSpan::class.java).size)
    }

    @Test
    fun secondRewardDialogUnlocksAfterTheRewardAdAndPostsTheWalletEvent() {
        DialogHostActivity.videoAdsIn(1020)
        val walletEvents = mutableListOf<EmptyTaskHolder>()
        ServiceLocator.get(EventBus::class.java).observeEvent(host, EmptyTaskHolder::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { it: EmptyTaskHolder -> walletEvents += it }
        val dialog = RewardDialogFragment2()
        dialog.show(host.supportFragmentManager, "reward2")
        shadowOf(Looper.getMainLooper()).idle()

        // its countdown presses the button itself: the reward ad plays, which unlocks the reward
        runMainUntil { dialog.adCompleted }
        assertTrue(dialog.adCompleted)
        dialog.binding.secondaryButton.performClick()
        runMainUntil { !dialog.isAdded && walletEvents.isNotEmpty() }

        assertFalse(dialog.isAdded)
        assertEquals(1, walletEvents.size)
    }

    @Test
    fun adDialogPlaysTheVideoThenHandsOverToTheMainDialog() {
        // the app's activity tracker, as AppInitializer registers it: the dialog shows its video on the current activity
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
        DialogHostActivity.videoAdsIn(2001)
        TaskStatusStore.accepted = false
        val dialog = AdDialogFragment()
        dialog.show(host.supportFragmentManager, "ad")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.confirmButton.performClick()
        runMainUntil { !dialog.isAdded }

        assertTrue(TaskStatusStore.accepted)
        // DialogHelper.showMainDialog, for a config value no branch names, opens the countdown dialog
        assertTrue(host.supportFragmentManager.fragments.any { it is AdCountdownDialog })
    }

    @Test
    fun adDialogWithoutAVideoShowsItselfAgainForAnotherTry() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
        DialogHostActivity.videoAdsIn()
        val dialog = AdDialogFragment()
        dialog.show(host.supportFragmentManager, "ad")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.confirmButton.performClick()
        runMainUntil { dialog.binding.confirmButton.isClickable }

        assertTrue(dialog.isAdded && dialog.binding.confirmButton.isClickable)
        assertEquals(View.VISIBLE, dialog.binding.rootLayout.visibility)
    }

    @Test
    fun noviceRewardDialogPlaysTheVideoAndTheFeaturePageHandsOverToTheMainDialog() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
        DialogHostActivity.videoAdsIn(2001)
        TaskStatusStore.accepted = false
        TaskStatusStore.lastAdEvent = null
        val dialog = NoviceRewardDialog()
        dialog.show(host.supportFragmentManager, "novice")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.watchAdButton.performClick()
        runMainUntil { TaskStatusStore.accepted && TaskStatusStore.lastAdEvent != null }
        assertTrue(TaskStatusStore.accepted)
        assertEquals("video-2001", TaskStatusStore.lastAdEvent!!.adId)

        // back on the page, the feature page tells the dialog (BaseBindingFragment's onResume)
        dialog.setupViews()
        runMainUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
        assertTrue(host.supportFragmentManager.fragments.any { it is AdCountdownDialog })
    }

    @Test
    fun promoDialogOpensTheAdSplashWhoseRewardVideoPlays() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
        DialogHostActivity.videoAdsIn(2002)
        TaskStatusStore.lastReward = null
        val promo = PromoDialogFragment2()
        promo.show(host.supportFragmentManager, "promo")
        shadowOf(Looper.getMainLooper()).idle()
        promo.binding.handButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val splash = promo.feedbackDialog
        assertTrue(splash.isAdded && !promo.isAdded)
        splash.binding.handImage.performClick()
        runMainUntil { !splash.isAdded }

        // the closed video's record is kept for the reward (the splash marks the reward taken only on the ad's
        // onAdOpened, which the ad layer reports for a click)
        assertFalse(splash.isAdded)
        assertEquals("video-2002", TaskStatusStore.lastReward!!.adId)
    }

    @Test
    fun promoDialogShowsItsBannerThreeSecondsIn() {
        AdSlotManagerTest.startAdLayer(ClusterConfig.Builder(), AdConfig2(mapOf(3 to "baidu-app"), null,
            listOf(AdSlotManagerTest.slot(1042, AdSlotManagerTest.entry(3, "banner-1042", "600"))))) { mapOf(3 to BaiduAdProvider()) }
        val promo = PromoDialogFragment2()
        promo.show(host.supportFragmentManager, "promo")
        shadowOf(Looper.getMainLooper()).idle()
        runMainUntil { promo.binding.adContainer.childCount > 0 }

        assertEquals(1, promo.binding.adContainer.childCount)
        assertEquals(View.VISIBLE, promo.binding.adContainer.visibility)
        // its layer popped in at 200 ms, and shows
        assertEquals(View.VISIBLE, promo.binding.layer.visibility)
    }

    @Test
    fun rewardDialogLeavesTheScreenItIsShownOnOpen() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        host = DialogHostActivity.start()
        val dialog = RewardDialogFragment()
        dialog.show(host.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.finishTopActivity()

        assertFalse(host.isFinishing)
    }
}
