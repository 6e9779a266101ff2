/*
 * Five objects expose one message-building call under different names, and each forwards its four
 * arguments unchanged to TextJoiner.join. Each returns the builder's whole contents after the
 * looked-up text and then the value are appended.
 */
package app.config

// TextJoiner's (hidden text, then value) message building, under the names its callers use.
object ConfigText {
    fun buildText(text: String, key: String, builder: StringBuilder, value: Any?) = TextJoiner.join(text, key, builder, value)
}

/**
 * The passed builder is appended to, not copied, so reusing one builder across calls accumulates
 * earlier text in the result.
 */
object Formatter {
    fun format(text: String, key: String, builder: StringBuilder, value: Any?) = TextJoiner.join(text, key, builder, value)
}

object MessageFormatter {
    fun format(text: String, key: String, builder: StringBuilder, value: Any?) = TextJoiner.join(text, key, builder, value)
}

object ConfigHelper {
    fun formatLog(text: String, key: String, builder: StringBuilder, value: Any?) = TextJoiner.join(text, key, builder, value)
}

object CrosswordConfig {
    fun crosswordConfigFlow(text: String, key: String, builder: StringBuilder, value: Any?) =
        TextJoiner.join(text, key, builder, value)
}
