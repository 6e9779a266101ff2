/*
 * Supplies the SdkType channel by reading it from the installed package file whose path comes from
 * the shared context.
 */
package app.channel.lookup

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class ApkChannelSource : ChannelSource {

	override fun getType(): ChannelSourceType = ChannelSourceType.SdkType

	override fun get(): String? {
		val file = ChannelManager.context?.applicationInfo?.sourceDir?.let { File(it) }
		// The V1 reading is tried only when the V2 reading yields null.
		return ChannelReader.getChannelByV2(file) ?: ChannelReader.getChannelByV1(file)
	}
}
