package app.format

object LastFieldAppender {
    // Appends the last field's value and the closing character, and gives the text
    fun appendLast(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
