/*
 * Converts ApiResponse and Timestamp to and from org.json objects; the parsers return null instead
 * of throwing on invalid JSON.
 */
package app.store2

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parseTimestamp(json: String): Timestamp? = try {
    val jsonObject = JSONObject(json)
    // A missing or unparseable value becomes 0, giving Timestamp(0).
    val timestamp = jsonObject.optLong(StringLookup.lookup("", ""))
    Timestamp(timestamp)
} catch (e: JSONException) {
    null
}

fun parseApiResponse(json: String): ApiResponse? = try {
    val jsonObject = JSONObject(json)
    val code = jsonObject.optInt(StringLookup.lookup("", ""))
    val message = jsonObject.optString(StringLookup.lookup("", ""))
    val dataJson = jsonObject.optJSONObject(StringLookup.lookup("", ""))
    // The nested object is serialized and parsed again; an absent or non-object entry leaves data
    // null.
    val data = dataJson?.toString()?.let { parseTimestamp(it) }
    ApiResponse(code, message, data)
} catch (e: JSONException) {
    null
}

fun Timestamp.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("", ""), timestamp)
}

fun ApiResponse.toJson(): JSONObject = JSONObject().apply {
    put(StringLookup.lookup("", ""), code)
    put(StringLookup.lookup("", ""), message)
    // A null payload makes put drop the key.
    put(StringLookup.lookup("", ""), data?.toJson())
}
