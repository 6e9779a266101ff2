package util

// The end of a generated toString(): the last value, then its closing character; the whole text so far.
object CharAppender {
    fun append(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()
}
