/*
 * Passes hidden-string lookups to app.text2.StringLookup; @JvmStatic lets Java call it statically.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

// Hidden-string facade: reaches app.text2.StringLookup.
object StringDecoder {
    @JvmStatic fun decode(text: String, key: String): String = app.text2.StringLookup.decode(text, key)
}
