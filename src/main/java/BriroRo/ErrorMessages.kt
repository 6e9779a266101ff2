package BriroRo

import app.text2.StringLookup as Facade

// Hidden-string facades of the bindings' error messages: reach app.text2.StringLookup.
object ErrorMessages {
    object StringLookup { @JvmStatic fun get(text: String, key: String): String = Facade.decode(text, key) }
    object StringDecoder { @JvmStatic fun decode(text: String, key: String): String = Facade.decode(text, key) }
}
