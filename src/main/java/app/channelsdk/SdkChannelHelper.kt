package app.channelsdk

import android.content.Context
import app.time.readMetaData

/** The channel the build declares in the manifest's meta-data (none declares one yet). */
object SdkChannelHelper {
    private const val CHANNEL_KEY = "CHANNEL"

    fun getChannel(context: Context?): String? = readMetaData(context, CHANNEL_KEY)
}
