package app.text

// TextAppender.concat under the name the ad splash builds its launch action by
object StringConcat {
    fun build(builder: StringBuilder, value: String?, text: String, key: String): String =
        TextAppender.concat(builder, value, text, key)
}
