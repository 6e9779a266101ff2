package app.config

import app.text2.StringLookup

// Appends a (hidden) text and a value to a message being built, and returns the message.
object ConfigText {
    fun buildText(text: String, key: String, builder: StringBuilder, value: Any?): String =
        builder.append(StringLookup.decode(text, key)).append(value).toString()
}

object Formatter {
    fun format(text: String, key: String, builder: StringBuilder, value: Any?) = ConfigText.buildText(text, key, builder, value)
}

object MessageFormatter {
    fun format(text: String, key: String, builder: StringBuilder, value: Any?) = ConfigText.buildText(text, key, builder, value)
}

object ConfigHelper {
    fun formatLog(text: String, key: String, builder: StringBuilder, value: Any?) = ConfigText.buildText(text, key, builder, value)
}

object CrosswordConfig {
    fun crosswordConfigFlow(text: String, key: String, builder: StringBuilder, value: Any?) =
        ConfigText.buildText(text, key, builder, value)
}
