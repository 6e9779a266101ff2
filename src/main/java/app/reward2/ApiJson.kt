/*
 * Converts JSON text to Payload and ApiResponse objects and back with org.json, taking every key
 * from StringLookup; malformed input parses to null.
 */
package app.reward2

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parsePayload(json: String?): Payload? = try {
    // Null input becomes an empty string, which JSONObject rejects, so the result is null; a
    // missing key gives empty content.
    Payload(JSONObject(json.orEmpty()).optString(StringLookup["", ""]))
} catch (_: JSONException) { null }

fun parseResponse(json: String?): ApiResponse? = try {
    val o = JSONObject(json.orEmpty())
    val c = o.optInt(StringLookup["", ""])
    val d = o.optString(StringLookup["", ""])
    // An absent nested object passes null, so data becomes null.
    val p = parsePayload(o.optJSONObject(StringLookup["", ""])?.toString())
    ApiResponse(c, d, p)
} catch (_: JSONException) { null }

fun payloadToJson(d: Payload): JSONObject = JSONObject().apply {
    put(StringLookup["", ""], d.content)
}

fun responseToJson(r: ApiResponse): JSONObject = JSONObject().apply {
    put(StringLookup["", ""], r.code)
    put(StringLookup["", ""], r.message)
    put(StringLookup["", ""], r.data?.let(::payloadToJson))
}
