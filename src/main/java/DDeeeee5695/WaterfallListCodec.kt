/*
 * Reads and writes WaterfallList as a JSON object holding one ad config array; a JSONException
 * while parsing yields null.
 */
package DDeeeee5695

import strings.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallListCodec {

    @JvmStatic
    fun fromJson(json: String?): WaterfallList? {
        return try {
            val root = JSONObject(json ?: "")
            val arr = root.optJSONArray(StringLookup.lookup("", ""))

            // Entries go through parseAdConfig one by one and keep their array order; when there
            // is no array, the list is null.
            val list =
                arr?.let { array ->
                    (0 until array.length())
                        .map { i ->
                            parseAdConfig(array.optJSONObject(i).toString())
                        }
                }

            WaterfallList(waterfall = list)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(list: WaterfallList): JSONObject {
        return JSONObject().apply {
            // The key is written even when the list is null, and in that case it holds an empty
            // array.
            val arr = JSONArray()
            list.waterfall?.forEach { arr.put(it) }
            put(StringLookup.lookup("", ""), arr)
        }
    }
}
