/*
 * Base error carrying an integer code and an optional message, which subclasses fix.
 */
package app.ad.error

import app.text2.StringLookup

open class ApiError(
    val code: Int,
    val message: String?
) {
    override fun toString(): String = buildString {
        append(StringLookup.get("", ""))
        append(code)
        append(StringLookup.get("", ""))
        // A null message appends the text "null".
        append(message)
        append(')')
    }
}
