package app.config

// StringExt's parseDoubleOrZero, called as a static helper.
object NumberParser {
    fun parseDoubleOrZero(value: String) = value.parseDoubleOrZero()

    fun parseDouble(value: String) = value.parseDoubleOrZero()
}

object ConfigParser {
    fun parseDoubleOrZero(value: String) = value.parseDoubleOrZero()
}
