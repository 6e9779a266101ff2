/*
 * The keys that getChannelFor matches against each source's getType.
 */
package app.channel.lookup

sealed class ChannelSourceType {
	object GenericType : ChannelSourceType()
	object AlternateType : ChannelSourceType()
	object SdkType : ChannelSourceType()
	object ProviderType : ChannelSourceType()
}
