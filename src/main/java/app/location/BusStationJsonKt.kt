/*
 * Converts between JSON text and BusStation and supplies a fallback station. Parsing and toJson
 * use the same six keys from StringLookup, so busNum never passes through JSON and a parsed
 * station always starts with an empty list.
 */
package app.location

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

// JSON 解析， 将 JSON 字符串解析为 `BusStation` 数据类。
fun parseBusStation(json: String?): BusStation? {
    // Malformed text throws JSONException, which yields null instead of a half-filled station.
    return try {
        val obj = JSONObject(json.orEmpty())
        BusStation(
            name = obj.optString(StringLookup.lookup("", "")),
            address = obj.optString(StringLookup.lookup("", "")),
            city = obj.optString(StringLookup.lookup("", "")),
            latitude = obj.optDouble(StringLookup.lookup("", "")), // 缺失时为 NaN
            longitude = obj.optDouble(StringLookup.lookup("", "")), // 缺失时为 NaN
            errorCode = obj.optInt(StringLookup.lookup("", "")), // 默认错误码为 0
            busNum = mutableListOf()
        )
    } catch (_: JSONException) {
        null // 解析失败时返回 null
    }
}

// 对象转 JSON:将 `BusStation` 对象转换为 JSON 对象。
@Throws(JSONException::class)
fun BusStation.toJson(): JSONObject {
    val obj = JSONObject()
    obj.putOpt(StringLookup.lookup("", ""), name)
    obj.putOpt(StringLookup.lookup("", ""), address)
    obj.putOpt(StringLookup.lookup("", ""), city)
    // Null fields are skipped by putOpt, but a NaN coordinate, which parsing gives for a missing
    // field, makes this throw JSONException.
    obj.putOpt(StringLookup.lookup("", ""), latitude)
    obj.putOpt(StringLookup.lookup("", ""), longitude)
    obj.putOpt(StringLookup.lookup("", ""), errorCode)

    return obj
}

// 默认对象，返回一个默认的 `BusStation`
fun defaultBusStation(): BusStation {
    return BusStation(
        StringLookup.lookup("", ""),
        StringLookup.lookup("", ""),
        StringLookup.lookup("", ""),
        latitude = 39.909187,
        longitude = 116.397455,
        errorCode = 0,
        busNum = mutableListOf()
    )
}
