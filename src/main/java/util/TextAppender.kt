package util

import app.text2.StringLookup

object TextAppender {
    // Appends the value, then the (hidden) text that follows it, and gives the text
    fun buildAction(builder: StringBuilder, value: String?, text: String, key: String): String =
        builder.append(value).append(StringLookup.lookup(text, key)).toString()
}
