/*
 * Converts JSON to and from AdConfig2. Each of the three members sits under a key returned by
 * StringLookup.lookup. A member missing from the input stays null, but toJson writes null members
 * as an empty object or array. JSON errors are printed and give null.
 */
package app.strategy

import DDeeeee5695.AdConfig2
import DDeeeee5695.AdSlot
import DDeeeee5695.AdSlotJson

import text.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseAdConfig(json: String?): AdConfig2? {
    try {
        val jsonObject = JSONObject(json ?: "")
        val pi = jsonObject.optJSONObject(StringLookup.lookup("", ""))
        var pi2: Map<Int, String>? = null
        if (pi != null) {
            pi2 = mutableMapOf()
            // Each key goes through toInt, so a non-numeric key throws NumberFormatException,
            // which the JSONException handler does not catch.
            pi.keys().forEach { key ->
                val intKey = key.toInt()
                val value = pi.optString(key)
                pi2[intKey] = value
            }
        }

        val contentsArray = jsonObject.optJSONArray(StringLookup.lookup("", ""))
        var contents: MutableList<Int>? = null
        if (contentsArray != null) {
            contents = mutableListOf()
            for (i in 0 until contentsArray.length()) {
                // optInt puts 0 in place of entries that are not numbers, so [3, "x"] becomes [3,
                // 0].
                contents.add(contentsArray.optInt(i))
            }
        }

        val adSlotsArray = jsonObject.optJSONArray(StringLookup.lookup("", ""))
        var adSlots: MutableList<AdSlot?>? = null
        if (adSlotsArray != null) {
            adSlots = mutableListOf()
            for (i in 0 until adSlotsArray.length()) {
                adSlots.add(
                    AdSlotJson.fromJson(
                        adSlotsArray.optJSONObject(i).toString()
                    )
                )
            }
        }

        return AdConfig2(pi2, contents, adSlots)
    } catch (e: JSONException) {
        e.printStackTrace()
        return null
    }
}

fun AdConfig2.toJson(): JSONObject {
    val jsonObject = JSONObject()

    val json = JSONObject()
    platformInfo?.forEach { (key, value) ->
        json.put(key.toString(), value)
    }
    // Int keys are written as decimal strings, so {1: "a"} becomes {"1": "a"}, which parseAdConfig
    // turns back into Int keys.
    jsonObject.put(StringLookup.lookup("", ""), json)

    val contentsArray = JSONArray()
    contents?.forEach {
        contentsArray.put(it)
    }
    jsonObject.put(StringLookup.lookup("", ""), contentsArray)

    val adSlotsArray = JSONArray()
    adSlots?.forEach {
        // null slots are written as JSON null
        adSlotsArray.put(it?.let { slot -> AdSlotJson.toJson(slot) })
    }
    jsonObject.put(StringLookup.lookup("", ""), adSlotsArray)
    return jsonObject
}
