/*
 * Keeps address data in process-wide state flows and fills them from PureApi. patchPosition stores
 * a non-null LocationInfo from a callback request, and addressList sends a signed
 * province/city/area query and publishes the returned regions. Callers observe the flows rather
 * than getting return values.
 */
package app.location

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.LocationInfo
import app.api.PureApi
import app.config2.toFlow
import app.config2.typeTokenOf
import app.log.Logger
import app.text2.StringLookup
import app.util.AnalyticsLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AddressRepository {
    /**
     * Null until the first response with code 200. A StateFlow only notifies collectors when the
     * new list differs from the current one.
     */
    val addressList = MutableStateFlow<List<PatchPositionItem?>?>(null)
    var patchPositionOne = MutableStateFlow<LocationInfo?>(null)
    fun patchPosition() {
        PureApi.requestPure({
            it?.let {
                patchPositionOne.value = it
            }
        })
    }

    fun addressList(province: String, city: String, area: String) {
        val params = mutableMapOf<String, Any>()
        params[StringLookup.decode("", "")] = province
        params[StringLookup.decode("", "")] = city
        params[StringLookup.decode("", "")] = area
        val client = PureApi
        val pureRequestBody = client.buildBaseParams(params)
        // The signature is computed after the base params are merged in and is then added under
        // its own key, so it does not sign itself.
        pureRequestBody[StringLookup.decode("", "")] = client.computeSignature(pureRequestBody)
        // The process lifecycle scope keeps the request running after the calling screen is gone.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val request = PureApi.createRequest(StringLookup.decode("", ""), pureRequestBody)
            val parser = typeTokenOf(String::class.java)
            request.toFlow(parser)
                .catch {
                    // Errors are only logged, so addressList keeps its previous value.
                    Logger.error(it)
                }
                .collect {
                    val response = parsePage(it)
                    // A null parse result falls to the else branch and logs a null message.
                    if (response?.code == 200) {
                        addressList.value = response.data?.regions
                    } else {
                        AnalyticsLogger.log(response?.message)
                    }
                }
        }

    }


}
