/*
 * Fetches the Honor advertising ID on an IO coroutine and delivers it through the optional
 * callback. A thrown lookup, a null result or a limited ID each end in onFailure, and only an
 * unrestricted ID reaches onSuccess.
 */
package adid.impl

import android.content.Context
import adid.api.AdIdCallback
import adid.api.AdIdError
import adid.api.AdIdProvider
import adid.api.ApiResponse
import app.text2.StringLookup
import com.hihonor.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HonorAdIdProvider(private val context: Context) : AdIdProvider {
    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    override fun requestAdId(callback: AdIdCallback?) {
        // The callback runs on an IO worker thread, not the caller's thread, so UI work in it
        // needs a thread switch.
        GlobalScope.launch(Dispatchers.IO) {
            ApiResponse.log(StringLookup.decode("", ""))
            // Any exception from the client is logged and turned into null, so it takes the same
            // failure path as a missing result.
            val adInfo = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                ApiResponse.logException(e)
                null
            }
            if (adInfo == null) {
                callback?.onFailure(AdIdError(StringLookup.decode("", "")))
                return@launch
            }
            // A limited ID is reported as a failure instead of being passed on.
            if (adInfo.isLimit) {
                callback?.onFailure(AdIdError(StringLookup.decode("", "")))
                return@launch
            }
            ApiResponse.log(StringLookup.decode("", ""))
            callback?.onSuccess(adInfo.id)
        }
    }
}
