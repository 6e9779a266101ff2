package extensions

fun <T> typeTokenOf(type: Class<T>) = app.config2.typeTokenOf(type)
