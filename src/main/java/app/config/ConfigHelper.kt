package app.config

object ConfigHelper {
    fun formatLog(text: String, key: String, builder: StringBuilder, value: Any?): String =
        TextJoiner.join(text, key, builder, value)
}
