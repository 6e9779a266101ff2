/*
 * Holds crossword play state as observable flows and keeps play counters and level progress in
 * CacheManager.store. setTimesQuota stores the quota and reads the free and awarded counters from
 * keys that start with floorToHour of TimeSource.elapsedSinceSync(). loadPuzzleData, on the IO
 * dispatcher, builds the reward row for the current block of ten levels and loads the level's
 * idiom pair and random word options. advanceLevel and useAwardedTime change the counters and
 * write them back under the same time-prefixed keys.
 */
package app.crossword

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.clock.TimeSource
import app.config2.BaseViewModel
import app.dao.BankDatabaseLoader
import app.store2.CacheManager
import app.text2.StringLookup
import app.time.floorToHour
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(application: Application) : BaseViewModel(application) {

    val timesQuota = MutableStateFlow<TimesQuota?>(null)
    val freeTimes = MutableStateFlow<Int>(0)
    val awardedTimes = MutableStateFlow<Int>(0)

    val idiomWords = MutableStateFlow<Pair<String, String>?>(null)
    val wordOptions = MutableStateFlow<MutableList<String>?>(null)
    val levelRewards = MutableStateFlow<List<LevelReward>?>(null)

    val freeTimesDefault = 10
    val awardedTimesDefault = 10
    val freeTimesKey = StringLookup.decode("","")
    val awardedTimesKey = StringLookup.decode("","")
    val progressKey = StringLookup.decode("","")
    val puzzleKey = StringLookup.decode("","")

    /**
     * Read once when the view model is built; it is 1 when no progress has been saved.
     */
    var currentLevel = CacheManager.store.getInt(progressKey,1)
    val hintDelay: Int = 300
    val maxWordId = 2500


    fun setTimesQuota(crosswordConfig: TimesQuota) {
        timesQuota.value = crosswordConfig
        // The key joins the floored elapsed time with the suffix, so when that time value changes
        // the lookup finds no entry and the counter starts again at its default of 10.
        freeTimes.value = CacheManager.store.getInt(floorToHour(TimeSource.elapsedSinceSync()).toString()+freeTimesKey, freeTimesDefault)
        awardedTimes.value = CacheManager.store.getInt(floorToHour(TimeSource.elapsedSinceSync()).toString()+awardedTimesKey, awardedTimesDefault)
    }

    fun loadPuzzleData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Levels are shown in blocks of ten; find the block holding the current level
            val currentDecade = if (currentLevel % 10 == 0) currentLevel / 10 else (currentLevel / 10 + 1)

            // For example, level 23 gives block 3 and levels 21..30, while level 20 gives block 2
            // and levels 11..20. A level gets a reward every passTimes levels, or every 5 levels
            // when no quota is set.
            levelRewards.value = ((currentDecade * 10) - 9..(currentDecade *  10)).toList().map {
                level -> LevelReward(level,
                    if (level > currentLevel) CellState.UNANSWERED else if (level == currentLevel) CellState.CURRENT else CellState.ANSWERED,
                    level % (timesQuota.value?.passTimes?:5) == 0)
            }

            // When no row matches, idiomWords keeps its previous value.
            val idiomList = BankDatabaseLoader.idiomDao.findById(currentLevel)
            if (idiomList.isNotEmpty())
                idiomWords.value = Pair(idiomList[0].firstWord, idiomList[0].secondWord)

            // Draws four distinct ids from 1..maxWordId. Ids with no row are skipped, so the list
            // can hold fewer than four words.
            wordOptions.value = mutableListOf<String>().apply {
                (1..maxWordId).shuffled().take(4).forEach { id ->
                    BankDatabaseLoader.wordDao.findById(id).apply {
                        if (isNotEmpty())
                            add(get(0))
                    }
                }
            }
        }
    }

    fun advanceLevel() {
        ++ currentLevel
        // Finishing a level uses one free time and saves both the counter and the new level.
        freeTimes.value = freeTimes.value - 1
        CacheManager.store.putInt(floorToHour(TimeSource.elapsedSinceSync()).toString()+freeTimesKey, freeTimes.value)
        CacheManager.store.putInt(progressKey, currentLevel)
    }

    fun useAwardedTime() {
        awardedTimes.value = awardedTimes.value - 1
        // Spending one awarded time sets the free times back to the default.
        freeTimes.value = freeTimesDefault
        CacheManager.store.putInt(floorToHour(TimeSource.elapsedSinceSync()).toString()+freeTimesKey, freeTimes.value)
        CacheManager.store.putInt(floorToHour(TimeSource.elapsedSinceSync()).toString()+awardedTimesKey, awardedTimes.value)
    }

}
