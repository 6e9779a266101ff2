package stringlookup

// Hidden-string facade: reaches app.text2.StringLookup.
object Messages {
    @JvmStatic fun join(text: String, key: String): String = app.text2.StringLookup.decode(text, key)
}
