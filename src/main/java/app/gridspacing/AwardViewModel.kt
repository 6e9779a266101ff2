/*
 * Keeps hourly counters for free times, increase times and remaining resets, plus a flag and four
 * reward boxes, each held in a MutableStateFlow and mirrored in CacheManager's crossword config.
 * The counter and award keys get the floored server-clock hour appended, so a new hour reads the
 * defaults again: 0, 30 and 5. Every mutator updates its flow first, then writes the new value to
 * the cache. Where free times or award marks change, it rebuilds the box list so each AwardItem's
 * status is recomputed from those two sources.
 */
package app.gridspacing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.store2.TimeSource
import app.text2.StringLookup
import app.time.floorToHour
import app.cache.CacheManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AwardViewModel(application: Application) : AndroidViewModel(application) {
    val freeTimesState: MutableStateFlow<Int> get() = _freeTimesState
    val increaseTimesState: MutableStateFlow<Int> get() = _increaseTimesState
    val remainderTimesState: MutableStateFlow<Int> get() = _remainderTimesState
    val flagState: MutableStateFlow<Boolean> get() = _flagState
    val awardListState: MutableStateFlow<List<AwardItem>> get() = _awardListState

    // Rewards the wheel screen offers through the task dialog: a plain one, a box's (by its need times), a spin's
    sealed class RewardEvent {
        object Reward : RewardEvent()
        class Date(val type: Int) : RewardEvent()
        object Step : RewardEvent()
    }
    /**
     * The default replay is zero, so an event emitted while nothing collects is not kept for later
     * collectors.
     */
    val rewardEvents = MutableSharedFlow<RewardEvent>()

    /**
     * This is the value resetIncreaseTimes restores, which differs from the default of 30 used
     * when no increase count is cached for the hour.
     */
    private val maxTimes = 5
    /**
     * These are base keys: the counter and award keys get the hour suffix at each read and write,
     * while flagKey is used without one.
     */
    private val freeTimesKey = StringLookup.lookup("", "")
    private val awardKey = StringLookup.lookup("", "")
    private val increaseKey = StringLookup.lookup("", "")
    private val remainderTimesKey = StringLookup.lookup("", "")
    private val flagKey = StringLookup.lookup("", "")
    /**
     * The hour is read only once here, at construction, so if the hour rolls over the in-memory
     * counts stay as loaded while later writes go to the new hour's key.
     */
    private val _freeTimesState = MutableStateFlow(
        CacheManager.crosswordConfigFlow().getInt(
            freeTimesKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            0
        )
    )
    private val _increaseTimesState = MutableStateFlow(
        CacheManager.crosswordConfigFlow().getInt(
            increaseKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            30
        )
    )
    private val _remainderTimesState = MutableStateFlow(
        CacheManager.crosswordConfigFlow().getInt(
            remainderTimesKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            5
        )
    )

    private val _flagState = MutableStateFlow(
        CacheManager.crosswordConfigFlow().getBoolean(flagKey,  true)
    )
    /**
     * This must stay declared after _freeTimesState, because awardableCount reads that flow's
     * value during initialization.
     */
    private val _awardListState = MutableStateFlow(
        listOf(
            AwardItem(awardableCount(1), 1),
            AwardItem(awardableCount(2), 2),
            AwardItem(awardableCount(3), 3),
            AwardItem(awardableCount(4), 4)
        )
    )
    /**
     * For example, free 2 and increase 30 become free 3 and increase 29, and box 3 moves from
     * status 0 to 1 unless it is already marked.
     */
    fun addFreeTime() {
        _freeTimesState.value += 1
        CacheManager.crosswordConfigFlow().putInt(
            freeTimesKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            _freeTimesState.value
        )
        _increaseTimesState.value -= 1
        CacheManager.crosswordConfigFlow().putInt(
            increaseKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            _increaseTimesState.value
        )
        _awardListState.value = listOf(
            AwardItem(awardableCount(1), 1),
            AwardItem(awardableCount(2), 2),
            AwardItem(awardableCount(3), 3),
            AwardItem(awardableCount(4), 4)
        )
    }
    // Reads the boxes again under this hour's keys
    fun queryBoxList() {
        _awardListState.value = listOf(
            AwardItem(awardableCount(1), 1),
            AwardItem(awardableCount(2), 2),
            AwardItem(awardableCount(3), 3),
            AwardItem(awardableCount(4), 4)
        )
    }
    /**
     * Restores the increase count to maxTimes and uses up one remaining reset, so a remainder of 5
     * becomes 4.
     */
    fun resetIncreaseTimes(){
        this._increaseTimesState.value = maxTimes
        CacheManager.crosswordConfigFlow().putInt(
            increaseKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            _increaseTimesState.value
        )
        this._remainderTimesState.value -= 1
        CacheManager.crosswordConfigFlow().putInt(
            remainderTimesKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()),
            _remainderTimesState.value
        )
    }

    /**
     * The flag key has no hour suffix, so the flag keeps its value across hours.
     */
    fun setFlag(flag: Boolean) {
        _flagState.value = flag
        CacheManager.crosswordConfigFlow().putBoolean(flagKey, _flagState.value)
    }


    fun sampleSteps() {

        listOf(2, 8, 7)

    }
    // 0: not reached, 1: reached, 2: reached and marked as awarded
    private fun awardableCount(needTime:Int):Int {
        // For example, with free 3 and needTime 2 and no mark, this returns 1; after
        // markAwarded(2) in the same hour it returns 2.
        var count = 0
        if (_freeTimesState.value >= needTime ){
            count += 1
        }
        // The key is the base, the hour and "_needTime", so each box has its own mark per hour.
        if (CacheManager.crosswordConfigFlow().getBoolean(
                awardKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()) + "_$needTime",
                false
            )){
            count += 1
        }
        return count
    }
    /**
     * Writes this hour's mark for the box, then rebuilds all four items so a reached, marked box
     * reads 2.
     */
    fun markAwarded(needTime: Int) {
        CacheManager.crosswordConfigFlow().putBoolean(
            awardKey + floorToHour(TimeSource.ServerClock.elapsedSinceSync()) + "_$needTime",
            true
        )
        _awardListState.value = listOf(
            AwardItem(awardableCount(1), 1),
            AwardItem(awardableCount(2), 2),
            AwardItem(awardableCount(3), 3),
            AwardItem(awardableCount(4), 4)
        )
    }
}
