/*
 * Converts AdConfig to and from org.json objects, reading and writing the same four keys taken
 * from StringLookup.
 */
package ads.config

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun fromJson(jsonString: String?): AdConfig? {
    return try {
        // A null string becomes empty, which JSONObject rejects with JSONException, so fromJson
        // returns null.
        val jsonObject = JSONObject(jsonString.orEmpty())


        // Missing keys read as 0 for the ints and as an empty string for the ids, never null.
        AdConfig(
            duration = jsonObject.optInt(StringLookup.decode("", "")),
            platformId = jsonObject.optInt(StringLookup.decode("", "")),
            platformAppId = jsonObject.optString(StringLookup.decode("", "")),
            platformAdId = jsonObject.optString(StringLookup.decode("", "")),
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun AdConfig.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), duration)
        put(StringLookup.decode("", ""), platformId)
        // A null id removes its key, so fromJson later reads it back as an empty string.
        put(StringLookup.decode("", ""), platformAppId)
        put(StringLookup.decode("", ""), platformAdId)
    }
}
