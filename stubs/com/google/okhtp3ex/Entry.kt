// Stand-in for the okhtp3ex native signing library (outside code that can't be had): a real HMAC-SHA256 request signature and a derived payload key.
package com.google.okhtp3ex

import android.content.Context
import java.security.MessageDigest
import java.util.SortedMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Entry {
    private const val KEY_SEED = "okhtp3ex stand-in payload key"

    /** The payload key: 32 hex characters of SHA-256 over the seed (an AES-256 key; its first 16 bytes are the IV). */
    @JvmStatic
    fun decode(): String =
        MessageDigest.getInstance("SHA-256").digest(KEY_SEED.toByteArray()).joinToString("") { "%02x".format(it) }
            .substring(0, 32)

    /** The signature of [params]: hex HMAC-SHA256, keyed by the payload key, over "package&k1=v1&k2=v2..." in key order. */
    @JvmStatic
    fun HeartBeat(context: Context, params: SortedMap<String, Any>): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(decode().toByteArray(), "HmacSHA256"))
        val text = (listOf(context.packageName) + params.map { (key, value) -> "$key=$value" }).joinToString("&")
        return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
