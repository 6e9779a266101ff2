/*
 * Carries a response's code, message and region list; toString joins a looked-up prefix, the code,
 * the message and the list, then ends with a closing parenthesis.
 */
package app.location

import ad.feed.ChatFormatter
import ad.feed.StringAppender
import app.text2.StringLookup

data class ApiResult(
    val code: Int?,
    val message: String?,
    var data: RegionList?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        ChatFormatter.append(builder, code, "", "")
        StringAppender.append(builder, message, "", "")
        return builder.append(data).append(')').toString()
    }
}
