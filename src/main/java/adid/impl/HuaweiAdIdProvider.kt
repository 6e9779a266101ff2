/*
 * Checks for and fetches the Huawei advertising ID. Availability accepts either the client's own
 * check or the presence of any one of three installed packages. The fetch runs on an IO coroutine
 * and reports the outcome through the optional callback. A thrown lookup, a null result or enabled
 * ad-tracking limits each end in onFailure.
 */
package adid.impl

import android.content.Context
import adid.api.AdIdCallback
import adid.api.AdIdError
import adid.api.AdIdProvider
import adid.api.ApiResponse
import app.text2.StringLookup
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaweiAdIdProvider(private val context: Context) : AdIdProvider {
    override fun isAvailable(): Boolean {
        return try {
            // Each runCatching turns a failed package lookup into null, so a missing package
            // counts as false, and || stops at the first true check.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) ||
                    runCatching { context.packageManager.getPackageInfo(StringLookup.decode("", ""), 0) }.getOrNull() != null ||
                    runCatching { context.packageManager.getPackageInfo(StringLookup.decode("", ""), 0) }.getOrNull() != null ||
                    runCatching { context.packageManager.getPackageInfo(StringLookup.decode("", ""), 0) }.getOrNull() != null
        } catch (e: Exception) {
            // Reached only when the client check throws, since runCatching already absorbs package
            // lookup errors.
            ApiResponse.logException(e)
            false
        }
    }

    override fun requestAdId(callback: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            ApiResponse.log(StringLookup.decode("", ""))
            // Exceptions become null here, so they share the null-result failure branch.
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
            // When limit ad tracking is on, the ID is withheld and onFailure is reported.
            if (adInfo.isLimitAdTrackingEnabled) {
                callback?.onFailure(AdIdError(StringLookup.decode("", "")))
                return@launch
            }
            ApiResponse.log(StringLookup.decode("", ""))
            callback?.onSuccess(adInfo.id)
        }
    }
}
