/*
 * Bundles a status code, a message and an optional Timestamp, and renders them with
 * lookup-provided separators.
 */
package app.store2

import app.text2.StringLookup

data class ApiResponse(val code: Int, val message: String, val data: Timestamp?) {
    override fun toString(): String = buildString {
        append(StringLookup.lookup("", ""))
        append(code)
        append(StringLookup.lookup("", ""))
        append(message)
        append(StringLookup.lookup("", ""))
        // A null payload appends the text null.
        append(data)
        append(')')
    }
}
