/*
 * Parses a bus-line response; each element of its line array is passed to parseItem as text, and
 * only the non-null results are kept.
 */
package app.location

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

object ResponseParser {

    // 解析完整的响应 JSON 字符串，格式错误时返回 null
    fun parseResponse(json: String?): BusLineResponse? {
        return try {
            // Null or malformed input ends in the JSONException branch, giving null.
            val jsonObject = JSONObject(json ?: "")
            val code = jsonObject.optString(StringLookup.decode("", ""))
            val message = jsonObject.optString(StringLookup.decode("", ""))

            // 解析线路数组，无法解析的条目被跳过
            val busLines = jsonObject.optJSONArray(StringLookup.decode("", ""))?.let { jsonArray ->
                val busLinesList = mutableListOf<BusLine>()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(i)
                    // A non-object element is stringified as "null", parseItem returns null for
                    // it, and it is dropped.
                    item.toString().let { parseItem(it)?.let { busLine -> busLinesList.add(busLine) } }
                }
                busLinesList
            }

            // 创建 BusLineResponse 对象
            BusLineResponse(code, message, busLines)
        } catch (e: JSONException) {
            null
        }
    }

    // 解析单个 JSON 字符串
    fun parseItem(json: String): BusLine? {
        return try {
            val jsonObject = JSONObject(json)
            val lineName = jsonObject.optString(StringLookup.decode("", ""))
            val lineStartName = jsonObject.optString(StringLookup.decode("", ""))
            val lineEndName = jsonObject.optString(StringLookup.decode("", ""))
            BusLine(lineName, lineStartName, lineEndName)
        } catch (e: JSONException) {
            null
        }
    }
}
