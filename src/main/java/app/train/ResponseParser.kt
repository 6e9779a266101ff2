/*
 * Turns JSON text into ApiResponse, PlayInfo and ListResult of PlayInfo values, with every field
 * key supplied by StringLookup.decodeString. parseTrainPage reads an array and hands each element
 * to parseTrainInfo as re-serialised text. Each method catches JSONException and returns null
 * instead of throwing.
 */
package app.train

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

object ResponseParser {

    /**
     * Missing keys fall back to org.json defaults: zero for the integers and empty text for
     * message and data.
     */
    fun parseResponse(json: String?): ApiResponse? {
        return try {
            val obj = JSONObject(json ?: "")

            ApiResponse(
                status = obj.optInt(StringLookup.decodeString("", "")),
                code = obj.optInt(StringLookup.decodeString("", "")),
                message = obj.optString(StringLookup.decodeString("", "")),
                data = obj.optString(StringLookup.decodeString("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseTrainPage(json: String?): ListResult<PlayInfo>? {
        return try {
            val root = JSONObject(json ?: "")

            // A missing key, or one whose value is not an array, makes the whole page result null.
            val jsonArray = root.optJSONArray(StringLookup.decodeString("", ""))
                ?: return null

            val suppliers = mutableListOf<PlayInfo>()
            for (i in 0 until jsonArray.length()) {
                // A non-object element becomes the text "null", which parseTrainInfo fails to
                // parse, so that element is skipped.
                val supplierJson = jsonArray.optJSONObject(i).toString()
                val supplier = parseTrainInfo(supplierJson)
                // Failed entries are dropped, so the list can be shorter than the JSON array.
                supplier?.let { suppliers.add(it) }
            }

            ListResult<PlayInfo>(
                data = suppliers,
                success = root.optBoolean(StringLookup.decodeString("", "")),
                error = root.optString(StringLookup.decodeString("", "")),
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseTrainInfo(json: String?): PlayInfo? {
        return try {
            val obj = JSONObject(json ?: "")

            PlayInfo(
                id = obj.optString(StringLookup.decodeString("", "")),
                batch = obj.optString(StringLookup.decodeString("", "")),
                username = obj.optString(StringLookup.decodeString("", "")),
                accode = obj.optString(StringLookup.decodeString("", "")),
                arcode = obj.optString(StringLookup.decodeString("", "")),
                brcode = obj.optString(StringLookup.decodeString("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }
}
