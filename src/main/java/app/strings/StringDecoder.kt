package app.strings

import app.text2.StringLookup

// Hidden-string facades: all reach app.text2.StringLookup.
typealias StringCipher = StringLookup
typealias StringDecoder = StringLookup

fun statsCStr(text: String, key: String): String = StringLookup.decode(text, key)
