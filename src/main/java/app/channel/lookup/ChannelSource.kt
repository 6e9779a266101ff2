/*
 * A single way of finding the channel, with the type it answers for.
 */
package app.channel.lookup

interface ChannelSource {
	fun getType(): ChannelSourceType
	fun get(): String?
}
