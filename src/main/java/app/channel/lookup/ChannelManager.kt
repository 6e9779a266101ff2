/*
 * Holds the shared context and an ordered list of four channel sources. A channel is resolved
 * either from the source whose type matches a request, or from the first source reporting a
 * non-empty value; otherwise the default channel is used. Each source reads the context stored
 * here, which stays null until initialize runs.
 */
package app.channel.lookup

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {

	var context: Context? = null
	private var initialized = false
	private var defaultChannel = ""

	private val sourcesLazy by lazy {
		arrayOf<ChannelSource>(
			SdkChannelSource(),
			TurboChannelSource(),
			ApkChannelSource(),
			PreferenceChannelSource()
		)
	}

	fun initialize(context: Context, defaultChannel: String) {
		// Only the first call takes effect, and later calls with another context or default are
		// ignored.
		if (!initialized) {
			this.initialized = true
			this.defaultChannel = defaultChannel
			this.context = context
		}
	}

	fun getChannelFor(platform: ChannelSourceType): String {
		val source = sourcesLazy.firstOrNull { it.getType() == platform } ?: return defaultChannel
		// Unlike getChannel, this returns an empty string from the source as it is.
		return source.get() ?: defaultChannel
	}

	// Returns the first non-empty channel reported by the sources, in order
	fun getChannel(): String {
		sourcesLazy.forEach { source ->
			val ch = source.get()
			if (!ch.isNullOrEmpty()) {
				return ch
			}
		}
		return defaultChannel
	}

	@get:JvmName("channelValue")
	val channel: String get() = getChannel()
}
