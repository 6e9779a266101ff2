/*
 * Holds a count and money pair. toString prints both between resolved text pieces and a closing
 * parenthesis.
 */
package app.pool

import app.text2.StringLookup

data class Tally(
    var count: Int = 8,
    var money: Int = 128,
) {
    override fun toString(): String = buildString {
        append(StringLookup.resolve("", ""))
        append(count)
        append(StringLookup.resolve("", ""))
        append(money)
        append(')')
    }
}
