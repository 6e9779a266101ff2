/*
 * Loads a nested region list from a channel file into three state flows, and sends keyword
 * searches to a remote API, passing the results to a caller's listener. loadFromFile fills results
 * first, then derives pois from its first entry and labels from the first entry of pois, so those
 * two flows reflect only the first item. searchPois builds a parameter map, wraps and signs it,
 * and collects a fetch flow in a process-wide lifecycle scope rather than this view model's own
 * scope.
 */
package app.location

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.PureApi
import app.channel.lookup.ChannelManager
import app.channel.reader.ChannelFileReader
import app.config.ConfigHelper
import app.config2.BaseViewModel
import app.config2.FlowFactory
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import Dddd114Ddd6.DeviceHelper
import app.log.Logger
import app.poi.PoiMapper
import app.session.SessionManager
import app.text2.StringLookup
import app.time.ToastHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class PoiSearchViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Stays null until loadFromFile runs, and becomes an empty list when the file's text is not a
     * valid JSON array.
     */
    val results = MutableStateFlow<List<Province?>?>(null)
    val pois = MutableStateFlow<List<CityInfo?>?>(null)
    val labels = MutableStateFlow<List<String>?>(null)

    fun loadFromFile() {
        val jsonArray = try {
            val bytes = ChannelFileReader.readChannelBytes(
                getApplication(), StringLookup.decode("", "")
            )
            val jsonStr = String(bytes)
            JSONArray(jsonStr)
        } catch (e: JSONException) {
            JSONArray()
        }

        // Each array element is handed to parseCategory as its own JSON text, one parsed entry per
        // index.
        val data = (0 until jsonArray.length()).map { i ->
            val categoryJson = jsonArray.optJSONObject(i).toString()
            parseCategory(categoryJson)
        }
        results.value = data
        // With an empty array, results becomes an empty list, getOrNull(0) yields null, and both
        // pois and labels end up null.
        pois.value = results.value?.getOrNull(0)?.cities
        labels.value = pois.value?.getOrNull(0)?.areaList

    }

    fun searchPois(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: PoiResultListener
    ) {
        val params = mutableMapOf<String, Any?>().apply {
            put(StringLookup.decode("", ""), mapPurveyor)
            put(StringLookup.decode("", ""), keyword)
            put(StringLookup.decode("", ""), city)
            // Called for its side effect only; the result is not used.
            SessionManager.getInstance().getSessionId()
            put(StringLookup.decode("", ""), DeviceHelper.getDeviceId())
            put(StringLookup.decode("", ""), ChannelManager.getChannel())
            put(StringLookup.decode("", ""), page)
            put(StringLookup.decode("", ""), 20)
        }
        val pureRequestBody = PureApi.buildBaseParams(params)
        // The signature is computed before its own key is added, so it covers every other field
        // but not itself; reordering these steps would change what is signed.
        pureRequestBody[StringLookup.decode("", "")] = PureApi.computeSignature(pureRequestBody)
        Logger.instanceForGroup(StringLookup.decode("", ""))
            .log(StringLookup.decode("", "") + pureRequestBody)
        val owner = ProcessLifecycleOwner.get()
        // The coroutine is tied to the process lifecycle, so the request keeps running after the
        // screen that started it goes away.
        LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch {
            val request = PureApi.createRequest(StringLookup.decode("", ""), pureRequestBody)
            val type = typeTokenOf(String::class.java)
            // When the fetch fails, the error is only logged and the listener is never called, so
            // callers get no failure callback.
            FlowFactory.createFetchFlow("", "", type, request, type)
                .catch { exception ->
                    Logger.instanceForGroup(StringLookup.decode("", ""))
                        .logError(exception)
                }.collect { response ->
                    Logger.instanceForGroup(StringLookup.decode("", ""))
                        .log(ConfigHelper.formatLog("", "", StringBuilder(), response))
                    val poiResponse = PoiMapper.parseResponse(response)
                    // Only code 200 counts as success; a null parse result or any other code shows
                    // a toast with the response message, which may itself be null.
                    if (poiResponse?.code == 200) {
                        poiResponse.data?.regions?.forEach {
                            Logger.instanceForGroup(StringLookup.decode("", ""))
                                .log(StringLookup.decode("", "") + it)
                        }
                        val busStations =
                            poiResponse.data?.regions?.map { PoiMapper.toBusStation(it!!) }
                        // The requested page is passed back so the listener can tell which page
                        // these results belong to.
                        poiResultListener.onPoiResultsLoaded(
                            busStations,
                            page
                        )
                    } else {
                        ToastHelper.showToast(
                            poiResponse?.message
                        )
                    }
                }
        }
    }
}
