/*
 * Reads an asset fully and hands its bytes to decrypt, with a key derived from the app's own
 * version code and the asset name, returning the result as a string.
 */
package app.time

import android.content.res.AssetManager
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import java.io.InputStream

/**
 * 读取加密的 asset 文件
 * @param fileName 文件名
 * @return 解密后的文件内容
 */
fun AssetManager.readDecryptedAsset(fileName: String): String {
    val packageInfo =
        AppContextHolder.getAppContext().packageManager.getPackageInfo(AppContextHolder.getAppContext().packageName, 0)
    @Suppress("DEPRECATION")
    val versionCode = packageInfo.versionCode
    // 密钥为 “版本号_文件名” 的 MD5 十六进制串
    val keyGenMaterial = "${versionCode}_${fileName}"
    // The 16-byte digest becomes 32 lowercase hex characters, so the key is 32 bytes; for example,
    // version 12 and "a.json" hash "12_a.json".
    val key = keyGenMaterial.encodeUtf8().md5().hex().toByteArray(Charsets.UTF_8)
    val inputStream: InputStream = open(fileName)

    // use closes the source even when decrypt throws.
    return inputStream.source().buffer().use {
        val bs = it.readByteString()
        bs.decrypt(key)
    }
}
