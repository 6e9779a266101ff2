package network

fun <T> typeTokenOf(type: Class<T>) = app.config2.typeTokenOf(type)

typealias TypeTokens = app.config2.ParserFactory
