package neo.android.ctscroge.tjb.main

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.AppTestSupport
import app.location.ItemListFragment
import app.reward2.PromoPopup
import app.reward2.RewardAdActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun startProcess() = AppTestSupport.startProcess()

    @After
    fun endProcess() = AppTestSupport.endProcess()

    private fun idle(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    // The tabs' function codes are hidden strings (all ""): FunctionMapper's first code matches each of them, so all
    // four tabs are the saved-cities page (ItemListFragment), titled and drawn as it is.
    @Test
    fun eachOfTheFourTabsOpensItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        val tabs = activity.getBinding().tabLayout
        val pager = activity.getBinding().viewPager
        assertEquals(4, tabs.tabCount)

        for (i in 0 until 4) {
            tabs.getTabAt(i)!!.select()
            idle(300)
            assertEquals(i, pager.currentItem)
            val page = activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(i))
            assertTrue(page is ItemListFragment)
            assertTrue(page!!.isResumed)
        }
        assertTrue(AppTestSupport.crashes.isEmpty())
    }

    // Five seconds after the main screen first shows, the promo popup shows over it; its button opens the reward video
    @Test
    fun thePromoPopupShowsOnTheMainScreenAndItsButtonOpensTheRewardVideo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5500)
        val popup = PromoPopup.getInstance!!
        assertTrue(popup.popup.popupWindow!!.isShowing)
        popup.button.performClick()

        assertEquals(RewardAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // A main screen that is recreated (a rotation, or opened again) leaves no watcher of the app's foreground behind
    @Test
    fun aRecreatedMainScreenLeavesNoForegroundWatcherBehind() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.observerCount
        repeat(2) { Robolectric.buildActivity(MainActivity::class.java).setup().destroy() }

        assertEquals(before, process.observerCount)
    }
}
