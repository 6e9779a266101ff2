package com.app.mobile.ui.core

import android.content.Intent
import app.text2.StringLookup
import com.app.mobile.ui.qa.QuizAnswerFragment
import com.dravorio.mobile.ui.crossword.CrosswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each game opens in FragmentHostActivity, named by the extra the host reads. Both stop at their first step: the
// question banks are Room databases whose names are hidden strings, and Room builds no database named "".
@RunWith(RobolectricTestRunner::class)
class GameRoutesTest {

    private fun openAndStopAtTheDatabaseName(game: Class<*>) {
        // FragmentHostActivity.start puts the title under the same (hidden) key after the class name: the class
        // name alone goes here
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java)
            .putExtra(StringLookup.decode("", ""), game.name)
        val stop = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        }
        assertTrue(stop.stackTrace.any { it.className == game.name && it.methodName == "initViews" })
        assertEquals(true, stop.message?.startsWith("Cannot build a database with null or empty name"))
    }

    @Test
    fun crosswordOpensFromTheHostAndStopsAtItsBankDatabaseName() {
        openAndStopAtTheDatabaseName(CrosswordFragment::class.java)
    }

    @Test
    fun quizOpensFromTheHostAndStopsAtItsBankDatabaseName() {
        openAndStopAtTheDatabaseName(QuizAnswerFragment::class.java)
    }
}
