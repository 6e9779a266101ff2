package ad.feed

import app.text2.StringLookup

object Appenders {
    // Appends the value, then the (hidden) text that follows it
    fun appendValue(builder: StringBuilder, value: Any?, text: String, key: String): StringBuilder =
        builder.append(value).append(StringLookup.lookup(text, key))

    // appendValue under the names the toString()s call it by
    fun append(builder: StringBuilder, value: Any?, text: String, key: String) = appendValue(builder, value, text, key)

    fun appendString(builder: StringBuilder, value: String?, text: String, key: String) = appendValue(builder, value, text, key)

    fun appendInt(builder: StringBuilder, value: Int?, text: String, key: String) = appendValue(builder, value, text, key)

    // The last value and the closing character: the finished text
    fun appendLast(builder: StringBuilder, value: Any?, last: Char): String = builder.append(value).append(last).toString()
}

typealias IntAppenders = Appenders
