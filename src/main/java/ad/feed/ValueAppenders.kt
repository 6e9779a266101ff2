package ad.feed

// A data class's toString appends each field as StringAppender/IntAppender.append(builder, value, text, key)
object StringAppender {
    fun append(builder: StringBuilder, value: String?, text: String, key: String): StringBuilder =
        Appenders.appendValue(builder, value, text, key)
}

object IntAppender {
    fun append(builder: StringBuilder, value: Int, text: String, key: String): StringBuilder =
        Appenders.appendValue(builder, value, text, key)
}
