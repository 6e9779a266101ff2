/*
 * Turns JSON text into response objects: parseResponse fills an ApiResponse2 from four top-level
 * fields, and parseRecord fills an ApiResponse3, passing its nested data object to parseDetails to
 * build the ForecastReport. Every field name comes from StringLookup instead of a literal. Missing
 * fields fall back to org.json defaults, and text that fails to parse yields null.
 */
package app.train

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun parseResponse(json: String?): ApiResponse2? {
    var result: ApiResponse2? = null
    try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // null input returns null.
        val source = json?.let { it } ?: ""
        val root = JSONObject(source)
        val statusKey = StringLookup.lookup("", "")
        // optInt gives 0 when the field is absent or not numeric, so a missing status looks the
        // same as status 0.
        val statusCode = root.optInt(statusKey)

        val responseCodeKey = StringLookup.lookup("", "")
        val responseCode = root.optInt(responseCodeKey)

        val messageKey = StringLookup.lookup("", "")
        val responseMessage = root.optString(messageKey)

        val dataKey = StringLookup.lookup("", "")
        val dataText = root.optString(dataKey)

        val resp = ApiResponse2(statusCode, responseCode, responseMessage, dataText)
        result = resp
    } catch (exception: JSONException) {
        result = null
    }
    return result
}

fun parseRecord(json: String?): ApiResponse3? {
    var result: ApiResponse3? = null
    try {
        val source = json?.let { it } ?: ""
        val root = JSONObject(source)
        val dataKey = StringLookup.lookup("", "")
        // optJSONObject returns null if the field is missing or is not an object, and parseDetails
        // then returns null as well.
        val dataObject = root.optJSONObject(dataKey)
        val report = parseDetails(dataObject)

        val statusKey = StringLookup.lookup("", "")
        val statusText = root.optString(statusKey)

        val messageKey = StringLookup.lookup("", "")
        val messageText = root.optString(messageKey)

        val successKey = StringLookup.lookup("", "")
        // optBoolean falls back to false when the field is absent.
        val successFlag = root.optBoolean(successKey)

        val response = ApiResponse3(statusText, report!!, messageText, successFlag)
        result = response
    } catch (exception: JSONException) {
        result = null
    }
    return result
}

fun parseDetails(dataJson: JSONObject?): ForecastReport? {
    if (dataJson == null) {
        return null
    }

    // Elements are copied in array order; a missing results array leaves the list empty, and
    // optString turns non-string elements into text.
    val items = ArrayList<String>()
    val resultsKey = StringLookup.lookup("", "")
    val resultsArray = dataJson.optJSONArray(resultsKey)

    var index = 0
    if (resultsArray != null) {
        val count = resultsArray.length()
        while (index < count) {
            val item = resultsArray.optString(index)
            items.add(item)
            index += 1
        }
    }

    val flagKey = StringLookup.lookup("", "")
    val flagValue: String = dataJson.optString(flagKey)

    val levelKey = StringLookup.lookup("", "")
    val levelValue: String = dataJson.optString(levelKey)

    val tlcKey = StringLookup.lookup("", "")
    val tlcValue: String = dataJson.optString(tlcKey)

    // LinkedHashMap keeps the extras in the order the key iterator yields them, and each value is
    // read as a string.
    val extras = LinkedHashMap<String, String>()
    val extraKey = StringLookup.lookup("", "")
    val extraJson = dataJson.optJSONObject(extraKey)
    if (extraJson != null) {
        val keys = extraJson.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = extraJson.optString(key)
            extras[key] = value
        }
    }

    return ForecastReport(items, flagValue, levelValue, tlcValue, extras)
}
