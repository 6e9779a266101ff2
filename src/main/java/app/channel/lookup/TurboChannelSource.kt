/*
 * Supplies the AlternateType channel, the second in ChannelManager's order, by passing the shared
 * context to TurboHelper.
 */
package app.channel.lookup

import com.kwai.monitor.payload.TurboHelper

class TurboChannelSource : ChannelSource {

	override fun getType(): ChannelSourceType = ChannelSourceType.AlternateType

	override fun get(): String? {
		return TurboHelper.getChannel(ChannelManager.context)
	}
}
