/*
 * Adds Context extensions that reach channel assets through AssetDecryptor, and an object that
 * forwards the byte reader for callers that pass the context explicitly.
 */
package app.channel.reader

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecryptor
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Returns what AssetDecryptor.readDecryptedAsset gives for originalName.
 */
fun Context.readChannelBytes(originalName: String): ByteArray =
    AssetDecryptor.readDecryptedAsset(this, originalName)

@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.readChannelText(originalName: String): String =
    AssetDecryptor.getEncryptedAssetName(this, originalName)

// Callers reach the readers as ChannelFileReader.readChannelBytes(context, name)
object ChannelFileReader {
    // Forwards to the extension above, and readChannelText has no counterpart here.
    fun readChannelBytes(context: Context, originalName: String): ByteArray = context.readChannelBytes(originalName)
}
