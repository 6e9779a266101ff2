package app.strings

object TextAppender {
    fun build(builder: StringBuilder, value: Any?, text: String, key: String): String =
        app.text.TextAppender.concat(builder, value, text, key)
}
