package app.crossword

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrosswordViewModelTest {

    // The hourly quota: a solved level takes one of this hour's free rounds, and a reopened game in the same hour
    // starts from what is left; watching the reward ad refills the free rounds
    @Test
    fun solvedLevelUsesOneOfThisHoursFreeRoundsUntilTheAdRefillsThem() {
        val game = CrosswordViewModel(RuntimeEnvironment.getApplication())
        game.setTimesQuota(TimesQuota(20, 20, 10, 5))
        assertEquals(10, game.freeTimes.value)

        game.advanceLevel()
        assertEquals(9, game.freeTimes.value)
        assertEquals(2, game.currentLevel)

        val reopened = CrosswordViewModel(RuntimeEnvironment.getApplication())
        reopened.setTimesQuota(TimesQuota(20, 20, 10, 5))
        assertEquals(9, reopened.freeTimes.value)
        assertEquals(2, reopened.currentLevel)

        reopened.useAwardedTime()
        assertEquals(10, reopened.freeTimes.value)
    }
}
