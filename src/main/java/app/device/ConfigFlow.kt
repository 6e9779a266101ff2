package app.device

import app.text2.StringLookup

/**
 * Whether a text holds a hidden string: called as (text, key, source, text, key, value, ignoreCase, 2, null),
 * the hidden string given as (text, key) and the text to search as value.
 */
object ConfigFlow {
    fun crosswordConfigFlow(
        text: String, key: String, source: String, text2: String, key2: String, value: String,
        ignoreCase: Boolean, mask: Int, marker: Any?
    ): Boolean = value.contains(StringLookup.decode(text2, key2), ignoreCase)
}
