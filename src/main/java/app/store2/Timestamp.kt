/*
 * Wraps a Long value and prints it after a lookup prefix, closed by a parenthesis.
 */
package app.store2

import app.text2.StringLookup

data class Timestamp(val timestamp: Long) {
    override fun toString(): String = buildString {
        append(StringLookup.lookup("", ""))
        append(timestamp)
        append(')')
    }
}
