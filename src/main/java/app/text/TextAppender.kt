package app.text

import ad.feed.Appenders

// An event name built on the caller's builder: the value, then the (hidden) text that follows it; the whole text.
object TextAppender {
    fun concat(builder: StringBuilder, value: Any?, text: String, key: String): String =
        Appenders.appendValue(builder, value, text, key).toString()
}
