/*
 * Supplies the ProviderType channel. It reads private shared preferences first, then calls a
 * content provider with the package name and parses its JSON reply. A found value stays in
 * cachedChannel, so later calls skip both steps.
 */
package app.channel.lookup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.text2.StringDecoder
import org.json.JSONObject

class PreferenceChannelSource : ChannelSource {

	override fun getType(): ChannelSourceType = ChannelSourceType.ProviderType

	private var cachedChannel: String? = null

	private val prefs by lazy {
		ChannelManager.context?.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
	}

	override fun get(): String? {
		if (cachedChannel == null) {
			cachedChannel = prefs?.getString(StringDecoder.decode("", ""), null)
		}
		
		// This step runs only when preferences held nothing, and nothing found here is written
		// back to them.
		if (cachedChannel == null) {
			try {
				val param =
					Bundle().apply { putString(StringDecoder.decode("", ""), ChannelManager.context?.packageName) }
				val uri = Uri.parse(StringDecoder.decode("", ""))

				val bundle: Bundle? =
					ChannelManager.context?.contentResolver?.call(uri, StringDecoder.decode("", ""), null, param)
				
				if (bundle != null) {
					val response = bundle.getString(StringDecoder.decode("", ""))
					Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)
					if (response != null) {
						val jsonObject = JSONObject(response)
						// optInt gives 0 when the key is absent, so a reply with no status takes
						// the first branch.
						cachedChannel = if (jsonObject.optInt(StringDecoder.decode("", "")) == 0) {
							// optString gives an empty string rather than null for a missing key,
							// so that empty value is cached and stops further lookups.
							jsonObject.optString(StringDecoder.decode("", ""))
						} else {
							jsonObject.optString(StringDecoder.decode("", ""))
						}
					}
				}
			} catch (e: Exception) {
				// A failed call or bad JSON is only logged, which leaves cachedChannel null so the
				// next get tries again.
				Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e)
			}
		}
		return cachedChannel
	}
}
