/*
 * Offers many names for one call: every function and alias here passes text and key to
 * app.text2.StringLookup.decode and returns its result unchanged.
 */
package strings

import app.text2.StringLookup as Facade

// Hidden-string facades: all reach app.text2.StringLookup.
object StringLookup {
    fun lookup(text: String, key: String): String = Facade.decode(text, key)
    fun decode(text: String, key: String): String = Facade.decode(text, key)
    fun text(text: String, key: String): String = Facade.decode(text, key)
    @JvmStatic fun resolve(text: String, key: String): String = Facade.decode(text, key)
}

object StringDecoder {
    @JvmStatic fun decode(text: String, key: String): String = Facade.decode(text, key)
}

typealias Decoder = Facade
typealias Decrypter = Facade
typealias StringCipher = Facade
