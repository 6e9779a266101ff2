package text

import ad.feed.Appenders

object TextTools {
    // The value, then the (hidden) text, appended by Appenders; the message built so far.
    fun concat(builder: StringBuilder, value: Any?, text: String, key: String): String =
        Appenders.appendValue(builder, value, text, key).toString()
}
