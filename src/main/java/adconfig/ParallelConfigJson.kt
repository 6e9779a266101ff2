/*
 * Converts ParallelConfig to and from org.json objects: parseConfig reads two integers and an
 * optional waterfall array, and toJson writes the same three fields back.
 */
package adconfig

import DDeeeee5695.ParallelConfig
import DDeeeee5695.parseAdConfig
import strings.StringLookup

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input cannot be parsed as JSON.
fun parseConfig(json: String?): ParallelConfig? {
    return try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so the
        // result is null.
        val jsonObject = JSONObject(json?: "")
        // Missing integer keys read as 0 through optInt.
        ParallelConfig(
            parallelSize = jsonObject.optInt(StringLookup.lookup("","")),
            parallelTime = jsonObject.optInt(StringLookup.lookup("","")),
            waterfall = jsonObject.optJSONArray(StringLookup.lookup("","")).let { arr ->
                arr?.let {
                    (0 until it.length()).map { i ->
                        parseAdConfig(it.optJSONObject(i).toString())
                    }
                }
            }
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun ParallelConfig.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("",""), parallelSize)
    put(StringLookup.lookup("",""), parallelTime)
    // A null waterfall still yields an empty array, so the waterfall key is always written.
    val array = JSONArray().also { arr ->
        waterfall?.forEach { ad -> arr.put(ad) }
    }
    put(StringLookup.lookup("",""), array)
}
