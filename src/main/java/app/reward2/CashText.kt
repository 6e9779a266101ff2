/*
 * Holds one piece of text and renders it between a looked-up prefix and a closing parenthesis.
 */
package app.reward2

import app.text2.StringLookup

data class CashText(
    val content: String
) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.lookup("", ""))
        builder.append(content)
        builder.append(')')
        return builder.toString()
    }
}
