package app.calendar

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.loading.binding.CheckInBinding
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

@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("checkin", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aLauncherShortcutOpensTheCheckInWhichStopsAtItsHiddenStatusBarColour() {
        val app = RuntimeEnvironment.getApplication()
        // The shortcut's intent (ShortcutHelper.buildShortcutIntent: package + target) under the action the manifest gives it
        val shortcut = Intent("neo.android.ctscroge.tjb.CHECKIN").setPackage(app.packageName)
        assertEquals(CheckInActivity::class.java.name, app.packageManager.resolveActivity(shortcut, 0)!!.activityInfo.name)

        // The screen's first step colours the status bar by a hidden colour string (""): Color.parseColor throws,
        // unguarded, before the calendar, the day's count or the video button are set up
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(CheckInActivity::class.java, shortcut).setup()
        }
    }

    @Test
    fun aDayHoldsNineVideoCheckInsNeverFewerThanNoneAndANewDayRenewsThem() {
        assertEquals(9, TrialTracker.currentCount())
        repeat(10) { TrialTracker.decrementCount() }

        assertFalse(TrialTracker.hasStoredCount())
        assertEquals(0, CacheManager.crosswordConfigFlow().getInt(TrialTracker.KEY_COUNT, -1))
        // the count read for a day after the last video's day is the full nine again
        assertTrue(TrialTracker.isPriorYear(System.currentTimeMillis() - TrialTracker.MILLIS_PER_DAY))
        assertFalse(TrialTracker.isPriorYear(System.currentTimeMillis()))
    }

    // The check-in stops before its calendar (above); the days as the screen joins them: its list shows each day
    @Test
    fun theCalendarShowsItsDays() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CheckInBinding.inflate(host.layoutInflater)
        host.setContentView(screen.root)
        val adapter = CalendarDayAdapter(host)
        screen.recyclerView.adapter = adapter
        adapter.addItems((1..7).map { CalendarDay(it, "Day $it", 0) })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7, screen.recyclerView.childCount)
    }

    // A day checked in reaches the calendar as a new list of days: the list shown before is left as it was
    @Test
    fun aCheckedInDayReachesTheCalendarAsANewListOfDays() {
        val model = CalendarViewModel(RuntimeEnvironment.getApplication())
        val shown = model.daysState.value
        TrialTracker.appendDay(1)
        model.refreshDays()
        val end = System.currentTimeMillis() + 5000
        while (model.daysState.value === shown && System.currentTimeMillis() < end) Thread.sleep(10)

        assertEquals(0, shown[0].state)
        assertEquals(2, model.daysState.value[0].state)
    }
}
