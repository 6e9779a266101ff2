/*
 * Converts CityInfo and Province to and from JSON, with keys from StringLookup; parseCategory runs
 * each array element through parseTag, and categoryToJson runs each city through tagToJson.
 * Parsing returns null on any JSONException, and a null input is parsed as an empty string.
 */
package app.location

import app.text2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseTag(json: String?): CityInfo? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val cityName = jsonObject.optString(StringLookup.decode("", ""))
        // optJSONArray yields null when the key is absent or not an array, so areaList is then
        // null rather than empty.
        val areaList = jsonObject.optJSONArray(StringLookup.decode("", ""))?.let { jsonArray ->
            val list = mutableListOf<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.optString(i))
            }
            list
        }
        CityInfo(cityName, areaList)
    } catch (e: JSONException) {
        null
    }
}

fun parseCategory(json: String?): Province? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val provinceName = jsonObject.optString(StringLookup.decode("", ""))
        val cities = jsonObject.optJSONArray(StringLookup.decode("", ""))?.let { jsonArray ->
            // 无法解析的城市以 null 保留在列表中
            val cityList = mutableListOf<CityInfo?>()
            for (i in 0 until jsonArray.length()) {
                // A non-object element comes back null and is stringified as "null", which
                // parseTag turns into a null entry.
                jsonArray.optJSONObject(i).toString().let { cityList.add(parseTag(it)) }
            }
            cityList
        }
        Province(provinceName, cities)
    } catch (e: JSONException) {
        null
    }
}

// 将 CityInfo 转换为 JSONObject
@Throws(JSONException::class)
fun CityInfo.tagToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringLookup.decode("", ""), cityName)
    val jsonArray = JSONArray()
    // A null areaList is written as an empty array, so parsing the result back gives an empty list
    // rather than null.
    areaList?.forEach { jsonArray.put(it) }
    jsonObject.put(StringLookup.decode("", ""), jsonArray)
    return jsonObject
}

// 将 Province 转换为 JSONObject
@Throws(JSONException::class)
fun Province.categoryToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringLookup.decode("", ""), name)
    val jsonArray = JSONArray()
    cities?.forEach { city -> jsonArray.put(city?.tagToJson()) }
    jsonObject.put(StringLookup.decode("", ""), jsonArray)
    return jsonObject
}
