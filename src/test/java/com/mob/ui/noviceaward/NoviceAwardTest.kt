package com.mob.ui.noviceaward

import app.logging.NoviceAwardDays
import app.schedule.PrepopulatedDbSource
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
