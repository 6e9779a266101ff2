package app.gridspacing

import app.time.AppContextHolder
import app.ui.adreward.FlopViewModel
import cache.CacheManager
import cache.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The mini-games' hourly limits, kept in the MMKV-backed cache under keys ending in the hour
@RunWith(RobolectricTestRunner::class)
class HourlyLimitsTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("games", MMKV.MULTI_PROCESS_MODE)))
    }

    // Each spin takes one of the hour's 30 and brings the boxes nearer (box n is reached after n spins); an opened
    // box is received
    @Test
    fun wheelSpinsReachTheBoxesAndUseUpTheHoursSpins() {
        val wheel = AwardViewModel(RuntimeEnvironment.getApplication())
        assertEquals(30, wheel.increaseTimesState.value)

        repeat(2) { wheel.addFreeTime() }
        assertEquals(28, wheel.increaseTimesState.value)
        assertEquals(listOf(1, 1, 0, 0), wheel.awardListState.value.map { it.status })

        wheel.markAwarded(1)
        assertEquals(listOf(2, 1, 0, 0), wheel.awardListState.value.map { it.status })
    }

    // 30 flips an hour; what is left carries over to the game opened again within the hour
    @Test
    fun flipsLeftThisHourCarryOverToTheReopenedGame() {
        val flop = FlopViewModel(RuntimeEnvironment.getApplication())
        assertEquals(30, flop.countState.value)

        flop.decrementCount()
        assertEquals(29, FlopViewModel(RuntimeEnvironment.getApplication()).countState.value)
    }
}
