/*
 * Loads province, city and area choices from a bundled channel file and keeps a saved-city list in
 * the cache. loadProvinces fills three state flows, preselecting the first province's cities and
 * that city's areas. Saved entries are stored as one JSON array string under a single key, and
 * each save or removal rewrites that whole string.
 */
package app.location

import android.app.Application
import app.cache.CacheManager
import app.channel.reader.ChannelFileReader
import app.config2.BaseViewModel
import app.store2.TimeSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONException

class CityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * All three flows stay null until loadProvinces runs.
     */
    val provinces = MutableStateFlow<List<Province?>?>(null)
    val cities = MutableStateFlow<List<CityInfo?>?>(null)
    val areas = MutableStateFlow<List<String>?>(null)

    private val cacheKey = "8781e9bf7258.5256af3b"

    // Saved cities are kept as a JSON array string in the cache
    private fun cachedJson(): String = CacheManager.instance().getString(cacheKey, "")

    fun loadProvinces() {
        val json = try {
            JSONArray(ChannelFileReader.readChannelBytes(getApplication(), "af6f687b0c1d").toString(Charsets.UTF_8))
        } catch (ex: JSONException) {
            JSONArray()
        }
        val list = mutableListOf<Province?>()
        for (i in 0 until json.length()) {
            list.add(parseCategory(json.optJSONObject(i).toString()))
        }
        provinces.value = list
        // If the province list is empty, getOrNull(0) yields null, so cities and areas both become
        // null rather than empty lists.
        cities.value = provinces.value?.getOrNull(0)?.cities
        areas.value = cities.value?.getOrNull(0)?.areaList
    }

    fun getSavedCities(): MutableList<CityUnlock>? {
        return parseList(cachedJson())?.cities
    }

    fun saveCity(cityName: String) {
        val newItem = CityUnlock(cityName, unlockTime = TimeSource.elapsedSinceSync())
        // An empty cache string means nothing has been saved yet, so a new array is started
        // instead of being parsed.
        val arr = cachedJson().takeIf { it.isNotEmpty() }?.let { JSONArray(cachedJson()) } ?: JSONArray()
        arr.put(newItem.toJson())
        CacheManager.instance().putString(cacheKey, arr.toString())
    }

    fun removeSavedCity(pot: Int) {
        try {
            val arr = cachedJson().takeIf { it.isNotEmpty() }?.let { JSONArray(cachedJson()) } ?: JSONArray()
            arr.remove(pot)
            CacheManager.instance().putString(cacheKey, arr.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
