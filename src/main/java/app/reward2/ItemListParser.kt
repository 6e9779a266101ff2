/*
 * Turns JSON array text into an ItemList by parsing each element into a RateLevel; unparsable
 * top-level text gives null, while elements that fail to parse are dropped.
 */
package app.reward2

import app.text2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseList(json: String?): ItemList? {
    return try {
        // A null input becomes empty text, which the JSONArray constructor rejects, so the catch
        // returns null.
        val array = JSONArray(json ?: "")
        val rateLevels = mutableListOf<RateLevel>()
        for (i in 0 until array.length()) {
            parseEntry(array.optJSONObject(i).toString())?.let {
                rateLevels.add(it)
            }
        }
        ItemList(rateLevels)
    } catch (e: JSONException) {
        null
    }
}

fun parseEntry(json: String?): RateLevel? = try {
    val daoObject = JSONObject(json ?: "")
    // Field keys are kept encoded and decoded at runtime
    RateLevel(
        daoObject.optInt(StringDecoder.decode("", "")),
        daoObject.optInt(StringDecoder.decode("", "")),
        daoObject.optString(StringDecoder.decode("", ""))
    )
} catch (e: JSONException) {
    null
}
