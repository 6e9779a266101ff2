/*
 * Offers more names for one call: each function and alias here passes text and key to
 * app.text2.StringLookup.decode and returns its result as is.
 */
package text

import app.text2.StringLookup as Facade

// Hidden-string facades: all reach app.text2.StringLookup.
object StringLookup {
    @JvmStatic fun lookup(text: String, key: String): String = Facade.decode(text, key)
    @JvmStatic fun decode(text: String, key: String): String = Facade.decode(text, key)
    fun get(text: String, key: String): String = Facade.decode(text, key)
    fun decrypt(text: String, key: String): String = Facade.decode(text, key)
    fun string(text: String, key: String): String = Facade.decode(text, key)
    /**
     * S and s differ only in case and compile to two separate methods.
     */
    fun S(text: String, key: String): String = Facade.decode(text, key)
    fun s(text: String, key: String): String = Facade.decode(text, key)
}

object TextDecoder {
    @JvmStatic fun decode(text: String, key: String): String = Facade.decode(text, key)
}

typealias StringDecoder = Facade
typealias Strings = Facade
