package app.strings

import app.text2.StringLookup

/** Whether [text] contains the hidden string ([a], [b]), as FileUtils matches file names by type. */
@Suppress("UNUSED_PARAMETER")
fun containsText(a: String, b: String, text: CharSequence, c: String, d: String, other: CharSequence,
                 ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
    text.contains(StringLookup.get(a, b), ignoreCase)
