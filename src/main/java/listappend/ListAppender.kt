package listappend

// A data class's toString ends with ListAppender.append(builder, lastList, ')'): the builder's whole text
object ListAppender {
    fun append(builder: StringBuilder, value: List<*>?, c: Char): String = builder.append(value).append(c).toString()
}
