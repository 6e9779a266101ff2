// Stand-in for Tencent's VasDolly channel reader (not on Maven Central): reads a channel written as the APK's zip comment.
package com.tencent.vasdolly.reader

import java.io.File
import java.util.zip.ZipFile

object ChannelReader {
    // This stand-in reads no APK signing block: a V2 channel is never found
    @JvmStatic
    fun getChannelByV2(apkFile: File?): String? = null

    @JvmStatic
    fun getChannelByV1(apkFile: File?): String? =
        apkFile?.takeIf { it.isFile }?.let { runCatching { ZipFile(it).use { zip -> zip.comment } }.getOrNull() }
            ?.takeIf { it.isNotEmpty() }
}
