package util

import app.text2.StringLookup

/** Log lines about a URL: a hidden-string prefix (text, key) followed by the value. */
object UrlMessages {
    fun build(text: String, key: String, builder: StringBuilder, value: String?): String =
        builder.append(StringLookup.decode(text, key)).append(value).toString()
}
