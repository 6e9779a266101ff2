/*
 * Supplies the GenericType channel, the first in ChannelManager's order, by passing the shared
 * context to SdkChannelHelper.
 */
package app.channel.lookup

import app.channelsdk.SdkChannelHelper

class SdkChannelSource : ChannelSource {

	override fun getType(): ChannelSourceType = ChannelSourceType.GenericType

	override fun get(): String? {
		return SdkChannelHelper.getChannel(ChannelManager.context)
	}
}
