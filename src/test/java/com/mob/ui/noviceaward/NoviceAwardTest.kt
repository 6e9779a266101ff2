package com.mob.ui.noviceaward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.logging.NoviceAwardDays
import app.logging.TaskCallback
import app.schedule.NoviceAwardDayTask
import app.schedule.PrepopulatedDbSource
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import databinding.NoviceAwardBinding
import databinding.NoviceAwardDayItemBinding
import org.junit.Assert.assertEquals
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
class NoviceAwardTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("novice", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun theWithdrawFlagsAwardPageStopsAtItsDayTaskDatabaseWhoseNameIsHidden() {
        // The WithdrawFlag handler (BaseBindingFragment.2's openNoviceAwardPage) first asks NoviceAwardDays whether a
        // plan was chosen. The object starts by opening the day-task database, whose name is a hidden string (""):
        // Room refuses an empty name, so the object can't start (unguarded)
        assertThrows(LinkageError::class.java) { NoviceAwardDays.shouldOpenActivity() }
        assertThrows(IllegalArgumentException::class.java) {
            PrepopulatedDbSource.buildDatabase(RuntimeEnvironment.getApplication())
        }

        // The award page (its day list and tasks, and the tasks a login completes) stands on the same object
        val page = assertThrows(NoClassDefFoundError::class.java) {
            Robolectric.buildActivity(NoviceAwardActivity::class.java).setup()
        }
        assertTrue(page.message!!.contains(NoviceAwardDays::class.java.name))
    }

    // The award page stops at that database (above); its lists and progress as the page joins them: the progress starts
    // at the number the page reads, the feature list shows its four rows, each day its tasks
    @Test
    fun thePagesProgressStartsAtZeroAndItsListsShowTheirRows() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = NoviceAwardBinding.inflate(host.layoutInflater)
        host.setContentView(page.root)
        assertEquals(0, page.progressText.text.toString().toInt())

        page.flipList.adapter = IconTextAdapter(host)
        val days = NoviceAwardDayAdapter(host, 1, object : TaskCallback {
            override fun onTaskClick(task: NoviceAwardDayTask) {}
            override fun onTaskOverdueChanged(task: NoviceAwardDayTask, overdue: Boolean) {}
        })
        page.taskList.adapter = days
        days.updateItems(mapOf(1 to listOf(NoviceAwardDayTask(1, 1, 3, false, 1, "Sign in", 1, 1, false, 10))).entries.toList(), true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4, page.flipList.childCount)
        assertEquals(1, NoviceAwardDayItemBinding.bind(page.taskList.getChildAt(0)).taskList.childCount)
    }

    // The plans dialog lays out its three plans; the first plan's title is coloured by a hidden colour string (""):
    // Color.parseColor throws, unguarded
    @Test
    fun thePlansDialogLaysOutItsPlansUpToTheirHiddenTitleColour() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NoviceAwardDialog().show(host.supportFragmentManager, "plans")

        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(stop.stackTrace.any { it.className.startsWith(NoviceAwardDialog.AwardAdapter::class.java.name) })
    }
}
