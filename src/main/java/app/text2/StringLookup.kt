package app.text2

/**
 * The hidden-string facade: each string literal of the code became a call with two arguments (text, key).
 * Nothing is decoded: every function gives back its first argument as given.
 * The other facade names of the code (aliases below, small objects in their packages) all reach this one.
 */
object StringLookup {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun lookup(text: String, key: String): String = text
    operator fun get(text: String, key: String): String = text
    fun resolve(text: String, key: String): String = text
    fun decodeString(text: String, key: String): String = text
    fun decrypt(text: String, key: String): String = text
    fun text(text: String, key: String): String = text
    fun tr(text: String, key: String): String = text

    object Decoder { fun decode(text: String, key: String): String = text }
    object Lookup { fun lookup(text: String, key: String): String = text }
    object StringDecoder { fun decode(text: String, key: String): String = text }
    object Strings { fun lookup(text: String, key: String): String = text }
    object Table { fun lookup(text: String, key: String): String = text }
    object Text { fun get(text: String, key: String): String = text }
    object Texts { fun lookup(text: String, key: String): String = text }

    /** Called as `StringLookup.text.lookup(..)`. */
    val text = Texts
}

typealias Decoder = StringLookup
typealias Lookup = StringLookup
typealias StringCodec = StringLookup
typealias StringDecoder = StringLookup
typealias StringTable = StringLookup
typealias Strings = StringLookup
typealias Text = StringLookup
typealias TextDecoder = StringLookup
typealias TextLookup = StringLookup
typealias TextTable = StringLookup

/** The hidden-string facade under another member name. */
object EncryptUtils {
    fun getKey(text: String, key: String): String = StringLookup.decode(text, key)
}

/** The hidden-string facade of the SQL texts (called from Java). */
object QueryTexts {
    @JvmStatic fun sql(text: String, key: String): String = StringLookup.decode(text, key)
}
