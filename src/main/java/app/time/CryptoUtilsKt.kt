/*
 * Three extension functions decrypt ciphertext with a symmetric cipher. Each call looks up the
 * transformation and key-algorithm names from StringLookup, builds a fresh Cipher, wraps the key
 * bytes in a SecretKeySpec and runs a single doFinal, so no state is shared between calls. decrypt
 * and decryptToBase64 let the JCE exceptions propagate, while decryptWithIv catches every
 * exception and returns an empty string.
 */
package app.time

import app.text2.StringLookup
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import okio.internal.commonToUtf8String

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * Decodes the receiver's UTF-8 text as base64 and decrypts it without an IV. The key is the
 * keyword's bytes after a UTF-8 decode and re-encode.
 */
fun ByteString.decrypt(keyword: ByteArray): String {
    val aesCipher = Cipher.getInstance(StringLookup.lookup("", ""))
    val sks = SecretKeySpec(keyword.commonToUtf8String().toByteArray(Charsets.UTF_8), StringLookup.lookup("", ""))
    aesCipher.init(Cipher.DECRYPT_MODE, sks)
    val byteArray = utf8().decodeBase64()
    val decryptedList = aesCipher.doFinal(byteArray?.toByteArray())
    // The decrypted plaintext is itself base64 and gets decoded once more
    val rawKey = decryptedList.toByteString().utf8().decodeBase64()
    // If the decrypted text is not valid base64, decodeBase64 yields null and the !! throws
    // NullPointerException.
    return rawKey!!.utf8()
}

fun String.decryptWithIv(keyword: String): String {
    var result = ""
    try {
        val aesCipher = Cipher.getInstance(StringLookup.lookup("", ""))
        // The first 16 bytes of the key double as the IV
        val iv = IvParameterSpec(keyword.toByteArray(Charsets.UTF_8), 0, 16)
        // The key is the whole UTF-8 keyword. If the keyword is shorter than 16 bytes, the IV
        // constructor above throws, and the catch turns that into an empty result.
        val sks = SecretKeySpec(keyword.toByteArray(Charsets.UTF_8), StringLookup.lookup("", ""))
        aesCipher.init(Cipher.DECRYPT_MODE, sks, iv)
        val byteArray = decodeBase64()
        val decryptedList = aesCipher.doFinal(byteArray?.toByteArray())
        result = decryptedList.commonToUtf8String()
    } catch (e: Exception) {
        // Any failure leaves the result empty
    }
    return result
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun ByteString.decryptToBase64(keyword: ByteArray): String {
    val aesCipher = Cipher.getInstance(StringLookup.lookup("", ""))
    val sks = SecretKeySpec(keyword, StringLookup.lookup("", ""))
    aesCipher.init(Cipher.DECRYPT_MODE, sks)

    // The ciphertext is the receiver re-encoded from its UTF-8 decoding, so it matches the raw
    // bytes only when they form valid UTF-8. The plaintext is returned base64-encoded rather than
    // as text.
    val decryptedList = aesCipher.doFinal(utf8().toByteArray(Charsets.UTF_8))
    val rawKey = decryptedList.toByteString().base64()

    return rawKey
}
