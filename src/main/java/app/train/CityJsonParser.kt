/*
 * Turns JSON text into lists of City grouped by key, and can split one group off from the rest.
 * parseCityMap hands each array element to parseCity, so a bad element only becomes a null entry.
 */
package app.train

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Splits off the list stored under one key and flattens the remaining lists into a second one.
fun partitionCities(map: MutableMap<String, List<City>>?): Pair<List<City>?, List<City>?> {
    // The group is read before it is removed, and the removal also changes the caller's map.
    val hots = map?.get(StringLookup.get("", ""))
    map?.remove(StringLookup.get("", ""))
    return Pair(hots, map?.values?.flatten())
}

fun parseCityMap(json: String?): Map<String, List<City?>>? {
    return try {
        val jsonObj = JSONObject(json ?: "")
        val map = mutableMapOf<String, List<City?>>()
        val iterator = jsonObj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // A value that is not an array throws here, so the whole result becomes null.
            val cityArr = jsonObj.getJSONArray(key)
            val items = mutableListOf<City?>()
            for (i in 0 until cityArr.length()) {
                items.add(parseCity(cityArr.get(i).toString()))
            }
            map[key] = items
        }
        map
    } catch (e: JSONException) {
        null
    }
}

fun parseCity(json: String?): City? {
    return try {
        val jsonObj = JSONObject(json ?: "")
        // optString gives empty text for a missing field, so any JSON object yields a City.
        City(
            jsonObj.optString(StringLookup.get("", "")),
            jsonObj.optString(StringLookup.get("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}
