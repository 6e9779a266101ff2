/*
 * Finds and reads assets that may be stored under a derived name. If the plain name opens, it is
 * used as is. Otherwise a key is hashed from the name plus a salt string resource, the name is
 * enciphered with that key, and the MD5 hex of the result becomes the stored asset name.
 * readDecryptedAsset deciphers that asset with the same key. Both paths recompute key and name, so
 * hashFileName and encryptAes must give the same output for the same input, or the derived name
 * will not match the stored file.
 */
package com.mobile.assetsfog.decode

import android.content.Context
import strings.StringLookup
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source

object AssetDecryptor {
  const val BUFFER_SIZE = 1024

  @Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
  )
  fun getEncryptedAssetName(context: Context, originalName: String): String {
    // 先尝试直接打开原始名称，如果成功则返回
    return try {
      // Opening and closing at once only probes whether the asset exists; an IOException sends
      // control to the derived-name path.
      context.assets.open(originalName).close()
      originalName
    } catch (e: IOException) {
      // 如果失败，则查找加密后的文件名
      // 生成密钥
      val key = hashFileName(context, originalName).toByteArray(StandardCharsets.UTF_8)
      // 加密后生成md5文件名
      encryptAes(originalName.toByteArray(StandardCharsets.UTF_8), key).toByteString().md5().hex()
    }
  }

  fun readDecryptedAsset(context: Context, originalName: String): ByteArray {
    // 先尝试直接打开原始名称，如果成功则直接读取数据
    return try {
      // 使用 Okio 读取流并转换为 ByteArray
      context.assets.open(originalName).source().buffer().use { bufferedSource -> bufferedSource.readByteArray() }
    } catch (e: IOException) {
      // 如果打开原始名称失败，则进行解密操作
      // 生成密钥
      val key = hashFileName(context, originalName).toByteArray(StandardCharsets.UTF_8)
      // 加密后生成md5文件名
      val encryptedName =
        encryptAes(originalName.toByteArray(StandardCharsets.UTF_8), key).toByteString().md5().hex()
      // 尝试使用加密后的名称进行解密
      val cipher = Cipher.getInstance(StringLookup.decode("", ""))
      // The key bytes are the UTF-8 text of the hash string, not raw digest bytes.
      cipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(key, StringLookup.decode("", "")),
      )

      // If the derived asset is also missing, this IOException leaves the method uncaught.
      val encryptedStream = context.assets.open(encryptedName)
      val output = ByteArrayOutputStream()
      CipherInputStream(encryptedStream, cipher).use { inputStream ->
        val buffer = ByteArray(BUFFER_SIZE)
        var len: Int
        // Each chunk is written with its actual length, so a short final read copies no stale
        // bytes.
        while ((inputStream.read(buffer).also { len = it }) != -1) {
          output.write(buffer, 0, len)
        }
      }
      // 返回解密后的文件数据
      output.toByteArray()
    }
  }

  @Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
  )
  fun encryptAes(source: ByteArray, aesKey: ByteArray): ByteArray {
    val cipher = Cipher.getInstance(StringLookup.decode("", ""))
    cipher.init(
      Cipher.ENCRYPT_MODE,
      SecretKeySpec(aesKey, StringLookup.decode("", "")),
    )
    return cipher.doFinal(source)
  }

  @Throws(IOException::class, NoSuchAlgorithmException::class)
  fun hashFileName(context: Context, fileName: String): String {
    // The name and the salt resource are joined by an underscore, e.g. "a.json" and "s" give
    // "a.json_s".
    val salt = fileName + "_" + context.getString(R.string.assets_fog_salt)
    val messageDigest = MessageDigest.getInstance(StringLookup.decode("", ""))
    // Lowercasing with Locale.ROOT keeps the name independent of the device locale.
    return messageDigest
      .digest(salt.toByteArray())
      .joinToString("") { StringLookup.decode("", "").format(it) }
      .lowercase(Locale.ROOT)
  }
}
