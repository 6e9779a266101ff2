package app.config2

/** typeTokenOf under the other names the code calls it by. */
object ParserFactory {
    fun <T> create(type: Class<T>) = typeTokenOf(type)
    fun <T> of(type: Class<T>) = typeTokenOf(type)
    fun <T> typeTokenOf(type: Class<T>) = app.config2.typeTokenOf(type)
}
