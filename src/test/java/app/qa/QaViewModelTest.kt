package app.qa

import app.qa2.PrebuiltDatabaseProvider
import app.qa2.QuestionAnswer
import app.qa2.QuestionAnswerDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QaViewModelTest {

    // The pass counter: a passed question counts one more pass, kept across visits, and the next question is the
    // one the new count names (the question bank's rows are keyed by pass count)
    @Test
    fun passedQuestionCountsAPassAndLoadsTheQuestionOfTheNewCount() {
        val app = RuntimeEnvironment.getApplication()
        // The bank itself can't open here (its database name is a hidden string): a bank of one row per id
        PrebuiltDatabaseProvider.dao = object : QuestionAnswerDao {
            override fun findById(id: Int) = listOf(QuestionAnswer(id, "question $id", "right", "wrong"))
        }

        val quiz = QaViewModel(app)
        quiz.updateConfig(QaConfig(5))
        assertEquals(1, quiz.passTimesFlow.value)

        quiz.incrementPassTimes()
        assertEquals(2, quiz.passTimesFlow.value)
        val next = runBlocking { withTimeout(5000) { quiz.selectedItemFlow.first { it != null } } }
        assertEquals("question 2", next!!.question)

        assertEquals(2, QaViewModel(app).currentPassTimes)
    }
}
