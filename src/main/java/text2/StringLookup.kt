/*
 * Gives more names for the same call, including the nested Lookup.find and TextLookup, each
 * forwarding text and key to app.text2.StringLookup.decode.
 */
package text2

import app.text2.StringLookup as Facade

// Hidden-string facades: all reach app.text2.StringLookup.
object StringLookup {
    fun decode(text: String, key: String): String = Facade.decode(text, key)
    fun lookup(text: String, key: String): String = Facade.decode(text, key)

    object Lookup { fun find(text: String, key: String): String = Facade.decode(text, key) }
}

object TextLookup {
    @JvmStatic fun lookup(text: String, key: String): String = Facade.decode(text, key)
}
