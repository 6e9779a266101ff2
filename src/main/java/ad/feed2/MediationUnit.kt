/*
 * Builds a readable text form of a mediation result by appending each field to one StringBuilder
 * through typed field appenders, then finishing with the error message and a ')' closer.
 */
package ad.feed2

import format.ClosingAppender
import strings.StringLookup
import text.IntFieldAppender
import text.StringFieldAppender

data class MediationUnit(
    val mediationRit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?
) {
    override fun toString(): String {
        val info = StringBuilder()
        info.append(StringLookup.lookup("",""))
        StringFieldAppender.appendString(info, mediationRit, "", "")
        StringFieldAppender.appendString(info, adnName, "", "")
        StringFieldAppender.appendString(info, adType, "", "")
        // errCode is a nullable Int, so it goes through the integer appender rather than the
        // string one.
        IntFieldAppender.appendInt(info, errCode, "", "")
        // The error message comes last because appendLast also receives the closing character and
        // returns the finished text.
        return ClosingAppender.appendLast(info, errMsg, ')')
    }
}
