package text

import app.text2.StringLookup

object TextTools {
    // Appends a value and a (hidden) text to a message being built, and returns the message.
    fun concat(builder: StringBuilder, value: Any?, text: String, key: String): String =
        builder.append(value).append(StringLookup.decode(text, key)).toString()
}
