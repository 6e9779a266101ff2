package ad.feed

// A field of a generated toString(): its value, then the (hidden) text that follows it.
object StringAppender {
    fun append(builder: StringBuilder, value: Any?, text: String, key: String): StringBuilder =
        Appenders.appendValue(builder, value, text, key)
}

typealias ChatFormatter = StringAppender
