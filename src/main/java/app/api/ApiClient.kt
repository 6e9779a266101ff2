/*
 * Converts between JSON text and the ApiResponse and LocationInfo models with org.json, taking
 * every key name from StringLookup.decode. parseBatteryInfo reads a top-level code, message and
 * nested object, then turns that object back into text for parseChargeInfo. The toJson extensions
 * go the other way, nesting LocationInfo inside ApiResponse.
 */
@file:JvmName("ApiClient")

package app.api

import app.text2.StringLookup

import org.json.JSONException
import org.json.JSONObject

fun parseChargeInfo(jsonString: String?): LocationInfo? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so a
        // null input returns null.
        val json = JSONObject(jsonString ?: "")
        // Missing keys do not throw here: optString gives an empty string and optDouble gives NaN.
        LocationInfo(
            province = json.optString(StringLookup.decode("", "")),
            city = json.optString(StringLookup.decode("", "")),
            county = json.optString(StringLookup.decode("", "")),
            lat = json.optDouble(StringLookup.decode("", "")),
            lon = json.optDouble(StringLookup.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseBatteryInfo(jsonString: String?): ApiResponse? {
    try {
        val json = JSONObject(jsonString ?: "")
        // A missing or non-numeric code reads as 0 rather than failing.
        val codeValue = json.optInt(StringLookup.decode("", ""))
        val msgValue = json.optString(StringLookup.decode("", ""))
        // A missing or non-object value gives null here, which parseChargeInfo then turns into a
        // null data field.
        val dataObj: JSONObject? = json.optJSONObject(StringLookup.decode("", ""))
        val resp = ApiResponse(
            code = codeValue,
            msg = msgValue,
            data = parseChargeInfo(dataObj?.toString())
        )
        return resp
    } catch (e: JSONException) {
        return null
    }
}

// 将对象转换为JSON
@Throws(JSONException::class)
fun ApiResponse.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), code)
        put(StringLookup.decode("", ""), msg)
        put(StringLookup.decode("", ""), data?.toJson())
    }
}

@Throws(JSONException::class)
fun LocationInfo.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), province)
        put(StringLookup.decode("", ""), city)
        put(StringLookup.decode("", ""), county)
        put(StringLookup.decode("", ""), lat)
        put(StringLookup.decode("", ""), lon)
    }
}
