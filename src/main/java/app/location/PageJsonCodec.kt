/*
 * Converts between JSON text and a three-level model: a result with a code, message and region
 * list, whose entries are points of interest with nine string fields. Parsing goes top-down, with
 * each level turning its nested object back into a string and handing it to the next parser.
 * Serializing follows the same path in reverse through the extension functions. A parse failure
 * makes only that level null and does not throw.
 */
package app.location

import app.text2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// JSON conversion for [ApiResult], [RegionList] and [PoiInfo]; every key is resolved through StringLookup.

fun parsePage(json: String?): ApiResult? = try {
    // Absent fields fall back to 0 or an empty string; an absent data object leaves data null
    // through parseItemList's own failure handling.
    val root = JSONObject(json.orEmpty())
    ApiResult(
        code = root.optInt(StringLookup.lookup("", ""), 0),
        message = root.optString(StringLookup.lookup("", ""), ""),
        data = parseItemList(root.optJSONObject(StringLookup.lookup("", ""))?.toString())
    )
} catch (_: JSONException) {
    null
}

fun parseItemList(json: String?): RegionList? = try {
    val root = JSONObject(json.orEmpty())
    val arrayItem = root.optJSONArray(StringLookup.lookup("", ""))
    // An absent array gives a null regions list, not an empty one.
    val list: MutableList<PoiInfo?>? = arrayItem?.let {
        val list = ArrayList<PoiInfo?>()
        val n = it.length()
        for (idx in 0 until n) {
            // A non-object element becomes the text "null", which parseItem fails on, so a null
            // entry keeps its position in the list.
            list.add(parseItem(it.optJSONObject(idx).toString()))
        }
        list
    }
    RegionList(regions = list)
} catch (_: JSONException) {
    null
}

fun parseItem(json: String?): PoiInfo? = try {
    val c = JSONObject(json.orEmpty())
    PoiInfo(
        address = c.optString(StringLookup.lookup("", ""), ""),
        category = c.optString(StringLookup.lookup("", ""), ""),
        city = c.optString(StringLookup.lookup("", ""), ""),
        district = c.optString(StringLookup.lookup("", ""), ""),
        lat = c.optString(StringLookup.lookup("", ""), ""),
        lng = c.optString(StringLookup.lookup("", ""), ""),
        province = c.optString(StringLookup.lookup("", ""), ""),
        tel = c.optString(StringLookup.lookup("", ""), ""),
        title = c.optString(StringLookup.lookup("", ""), "")
    )
} catch (_: JSONException) {
    null
}

fun ApiResult.pageToJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("", ""), this@pageToJson.code)
    put(StringLookup.lookup("", ""), this@pageToJson.message)
    // With null data, org.json's put with a null value leaves the key out.
    put(StringLookup.lookup("", ""), this@pageToJson.data?.regionListToJson())
}

fun RegionList.regionListToJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("", ""), JSONArray().apply {
        // A null regions list still writes an empty array.
        this@regionListToJson.regions?.forEach { put(it?.poiInfoToJson()) }
    })
}

fun PoiInfo.poiInfoToJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("", ""), this@poiInfoToJson.address)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.category)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.city)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.district)
    // Coordinates stay strings in both directions; nothing here converts them to numbers.
    put(StringLookup.lookup("", ""), this@poiInfoToJson.lat)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.lng)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.province)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.tel)
    put(StringLookup.lookup("", ""), this@poiInfoToJson.title)
}
