/*
 * Reads and writes WaterfallConfig as JSON, pairing an integer bidding time with an array of ad
 * configs. A JSONException while parsing returns null instead of being thrown.
 */
package DDeeeee5695

import strings.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallConfigCodec {

    @JvmStatic
    fun fromJson(json: String?): WaterfallConfig? {
        return try {
            val root = JSONObject(json ?: "")
            val biddingTime = root.optInt(StringLookup.lookup("", ""))
            val waterfallJson = root.optJSONArray(StringLookup.lookup("", ""))
            // Each array element is rebuilt through parseAdConfig in index order; an absent array
            // leaves waterfall null rather than empty.
            val waterfall =
                waterfallJson?.let { array ->
                    (0 until array.length()).map { i ->
                        parseAdConfig(array.optJSONObject(i).toString())
                    }
                }

            WaterfallConfig(
                biddingTime = biddingTime,
                waterfall = waterfall,
            )
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(config: WaterfallConfig): JSONObject {
        return JSONObject().apply {
            put(StringLookup.lookup("", ""), config.biddingTime)
            // A null waterfall still writes an empty array, so parsing this output back gives an
            // empty list, not null.
            val arr = JSONArray()
            config.waterfall?.forEach { arr.put(it) }
            put(StringLookup.lookup("", ""), arr)
        }
    }
}
