package ad.feed

import app.text2.StringLookup

object Appenders {
    // Appends the value, then the (hidden) text that follows it
    fun appendValue(builder: StringBuilder, value: Any?, text: String, key: String): StringBuilder =
        builder.append(value).append(StringLookup.lookup(text, key))

    fun append(builder: StringBuilder, value: Any?, text: String, key: String) = appendValue(builder, value, text, key)
    fun appendPart(builder: StringBuilder, value: Any?, text: String, key: String) = appendValue(builder, value, text, key)
}
