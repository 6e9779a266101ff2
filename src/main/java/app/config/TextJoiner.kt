package app.config

import app.text2.StringLookup

object TextJoiner {
    // The (hidden) text, then the value, joined onto the builder
    fun join(text: String, key: String, builder: StringBuilder, value: Any?): String =
        builder.append(StringLookup.lookup(text, key)).append(value).toString()
}
