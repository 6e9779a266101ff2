/*
 * Converts CityUnlock records to and from JSON text. parseList hands each array element to parse,
 * and both return null instead of throwing when the JSON text cannot be parsed.
 */
package app.location

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import text.StringLookup

@Throws(JSONException::class)
fun CityUnlock.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.S("", ""), cityName)
        put(StringLookup.S("", ""), unlockTime)
    }
}

fun parse(json: String?): CityUnlock? {
    try {
        JSONObject(json ?: "").apply {
            // optString and optLong fall back to defaults for missing keys, so only unparseable
            // object text leads to null.
            return CityUnlock(
                    optString(StringLookup.S("", "")),
                    optLong(StringLookup.S("", ""))
            )
        }
    } catch (ignored: JSONException) {
    }

    return null
}

fun parseList(json: String?): CityUnlockList? {
    try {
        var array = JSONArray(json ?: "")
        var list = mutableListOf<CityUnlock>()
        for (i in 0 until array.length()) {
            // Elements that parse returns null for are skipped, so one bad entry does not discard
            // the whole list.
            parse(array.optJSONObject(i).toString())?.let { list.add(it) }
        }
        return CityUnlockList(list)
    } catch (ignored: JSONException) {
    }
    return null
}
