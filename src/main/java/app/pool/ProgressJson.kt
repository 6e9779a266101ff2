/*
 * Converts UserInfo, UserPage and Tally to and from org.json objects. parseChapter hands each
 * array item and the tally object to parseMission and parseTally as strings, and the ToJson
 * functions build the same shapes in reverse. Parsers return null only when the input is not valid
 * JSON, while missing fields take opt defaults.
 */
package app.pool

import app.text2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Absent fields become empty strings or 0 rather than failing.
 */
fun parseMission(json: String): UserInfo? =
    try {
        val obj = JSONObject(json)
        UserInfo(
            name = obj.optString(StringLookup.resolve("", "")),
            avatar = obj.optString(StringLookup.resolve("", "")),
            cash = obj.optLong(StringLookup.resolve("", "")),
            time = obj.optString(StringLookup.resolve("", "")
        ))
    } catch (e: JSONException) {
        null
    }

fun parseChapter(json: String): UserPage? =
    try {
        val obj = JSONObject(json)
        val usersArray = obj.optJSONArray(StringLookup.resolve("", ""))
        // A missing array leaves users null. A non-object item becomes the text null, fails to
        // parse, and is dropped by mapNotNullTo.
        val list = usersArray?.let { array ->
            (0 until array.length()).mapNotNullTo(ArrayList()) { i ->
                val item = array.optJSONObject(i).toString()
                parseMission(item)
            }
        }
        // A missing tally object leaves totalData null.
        val tallyObj = obj.optJSONObject(StringLookup.resolve("", ""))
        val tally = tallyObj?.let { parseTally(it.toString()) }
        UserPage(users = list, totalData = tally)
    } catch (e: JSONException) {
        null
    }

@Throws(JSONException::class)
fun userInfoToJson(info: UserInfo): JSONObject {
    val json = JSONObject()
    json.put(StringLookup.resolve("", ""), info.name)
    json.put(StringLookup.resolve("", ""), info.avatar)
    json.put(StringLookup.resolve("", ""), info.cash)
    json.put(StringLookup.resolve("", ""), info.time)
    return json
}

@Throws(JSONException::class)
fun userPageToJson(page: UserPage): JSONObject {
    val json = JSONObject()
    val usersArray = JSONArray()
    page.users?.forEach { user ->
        usersArray.put(user?.let { userInfoToJson(it) })
    }
    json.put(StringLookup.resolve("", ""), usersArray)
    // A null totalData makes org.json drop this key.
    json.put(StringLookup.resolve("", ""), page.totalData?.let { tallyToJson(it) })
    return json
}

@Throws(JSONException::class)
fun tallyToJson(tally: Tally): JSONObject {
    val json = JSONObject()
    json.put(StringLookup.resolve("", ""), tally.count)
    json.put(StringLookup.resolve("", ""), tally.money)
    return json
}

/**
 * Missing fields give 0 here, not the class defaults 8 and 128, since both values are passed
 * explicitly.
 */
fun parseTally(json: String): Tally? =
    try {
        val obj = JSONObject(json)
        Tally(
            count = obj.optInt(StringLookup.resolve("", "")),
            money = obj.optInt(StringLookup.resolve("", "")
        ))
    } catch (e: JSONException) {
        null
    }
