/*
 * Holds a task reward record whose toString builds text from a looked-up label and per-type field
 * appenders.
 */
package app.events

import ad.feed.IntFieldAppender
import ad.feed.StringFieldAppender
import app.format.LastFieldAppender
import app.text2.StringLookup

data class TaskReward(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        IntFieldAppender.append(builder, code, "", "")
        StringFieldAppender.append(builder, taskPosition, "", "")
        // The last field goes through LastFieldAppender, which is handed the closing parenthesis,
        // and its result is returned as the text.
        return LastFieldAppender.appendLast(builder, taskReward, ')')
    }
}
