/*
 * Room entity for question_answer: a question with a correct and an incorrect answer in columns
 * answer_0 and answer_1.
 */
package app.qa2

import ad.feed.IntAppender
import ad.feed.StringAppender
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.text.CharAppender
import app.text2.StringLookup

@Entity(tableName = "question_answer")
data class QuestionAnswer(@PrimaryKey(autoGenerate = true) val id: Int, val question: String, @ColumnInfo(name = "answer_0") val answerCorrect: String, @ColumnInfo(name = "answer_1") val answerIncorrect: String) {
    /**
     * Builds the text through the appender helpers and closes it with ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        IntAppender.append(builder, id, "", "")
        StringAppender.append(builder, question, "", "")
        StringAppender.append(builder, answerCorrect, "", "")
        return CharAppender.append(builder, answerIncorrect, ')')
    }
}
