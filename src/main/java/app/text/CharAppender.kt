package app.text

// A data class's toString ends with CharAppender.append(builder, lastValue, ')'): the builder's whole text
object CharAppender {
    fun append(builder: StringBuilder, value: String?, c: Char): String = builder.append(value).append(c).toString()
}
