/*
 * Parses JSON responses for train status and station data into typed objects. parseStationReport
 * reads the top-level fields and passes one nested object to parseStationList, which runs each
 * array element through parseStationInfo to build TrainStop entries. Missing fields fall back to
 * opt defaults (0, false, empty string) rather than failing. Text that is not valid JSON makes
 * parseStatus and parseStationReport return null, the latter after logging the error.
 */
package app.train

import decoder.StringDecoder
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

fun parseStatus(json: String?): StatusResponse? {
    return try {
        val jsonObject = JSONObject(json.orEmpty())
        val status      = jsonObject.optInt(StringDecoder.decode("", ""))
        val code        = jsonObject.optInt(StringDecoder.decode("", ""))
        val message     = jsonObject.optString(StringDecoder.decode("", ""))
        // data is read as a string, so a nested object or array arrives as its JSON text for later
        // parsing.
        val data        = jsonObject.optString(StringDecoder.decode("", ""))
        StatusResponse(status, code, message, data)
    } catch (e: JSONException) {
        null
    }
}

fun parseStationList(dataJson: JSONObject?): TrainTicketList? {
    if (dataJson == null) {
        return null
    }
    val list = arrayListOf<TrainStop>()

    // A missing or non-array field leaves jsonArray null, which produces an empty TrainTicketList
    // rather than null.
    val jsonArray = dataJson.optJSONArray(StringDecoder.decode("", ""))
    jsonArray?.let {
        var i = 0
        val l = it.length()
        while (i < l) {
            val data = it.optJSONObject(i)
            val stationInfo = parseStationInfo(data)
            // Null elements come back as null from parseStationInfo and are skipped here.
            stationInfo?.let {
                list.add(it)
            }
            ++i
        }
    }

    return TrainTicketList(list)
}

fun parseStationReport(json: String): ShowValidationResponse? {
    return try {
        val jsonObject = JSONObject(json)
        val buid = jsonObject.optString(StringDecoder.decode("", ""))
        val code = jsonObject.optBoolean(StringDecoder.decode("", ""))
        val currentTime = jsonObject.optInt(StringDecoder.decode("", ""))
        val data = parseStationList(jsonObject.optJSONObject(StringDecoder.decode("", "")))
        ShowValidationResponse(buid, code, currentTime, data!!)
    } catch (e: JSONException) {
        Logger.instance.forTag(StringDecoder.decode("", "")).error(e.toString())
        e.printStackTrace()
        null
    }
}

fun parseStationInfo(stationInfoJson: JSONObject?): TrainStop? {
    if (stationInfoJson == null) {
        return null
    }
    val name: String = stationInfoJson.optString(StringDecoder.decode("", ""))
    val address: String = stationInfoJson.optString(StringDecoder.decode("", ""))
    val phone: String = stationInfoJson.optString(StringDecoder.decode("", ""))
    val adjacent: String = stationInfoJson.optString(StringDecoder.decode("", ""))

    return TrainStop(name, address, phone, adjacent)
}
