/*
 * Converts history records between JSON text and HistoryRecord or HistoryList objects.
 * parseHistoryList walks a JSON array and hands each element, re-serialized to text, to
 * parseHistoryRecord. toJson writes a record back using keys from the same decoder. Malformed
 * input yields null instead of an exception.
 */
package app.train

import decoder.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseHistoryList(json: String?): HistoryList?{
    return try {
        val jsonArray = JSONArray(json.orEmpty())
        val list = arrayListOf<HistoryRecord>()
        var i = 0
        val l = jsonArray.length()

        while (i < l) {
            val jsonObject: JSONObject = jsonArray.optJSONObject(i)
            val data = jsonObject.toString()
            val record = parseHistoryRecord(data)
            // Records that fail to parse are skipped, so the list may be shorter than the array.
            record?.let {
                list.add(it)
            }
            ++i
        }

        HistoryList(list)
    } catch (e: JSONException) {
        null
    }
}

fun parseHistoryRecord(json: String?): HistoryRecord? {
    return try {
        val jsonObject     = JSONObject(json.orEmpty())
        val number         = jsonObject.optString(StringDecoder.decode("", ""))
        val time           = jsonObject.optLong(StringDecoder.decode("", ""))
        HistoryRecord(number, time)
    } catch (e: JSONException) {
        null
    }
}

fun HistoryRecord.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), hisNum)
    put(StringDecoder.decode("", ""), hisTime)
}
