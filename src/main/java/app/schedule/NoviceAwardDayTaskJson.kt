/*
 * Converts NoviceAwardDayTask to and from org.json objects, with every key coming from
 * StringLookup.decode; fromJson passes the values positionally in the same order toJson writes
 * them, so the two lists must stay aligned.
 */
package app.schedule

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

fun NoviceAwardDayTask.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), id)
        put(StringLookup.decode("", ""), day)
        put(StringLookup.decode("", ""), dayMode)
        put(StringLookup.decode("", ""), lockStatus)
        put(StringLookup.decode("", ""), taskType)
        put(StringLookup.decode("", ""), taskName)
        put(StringLookup.decode("", ""), taskProgressTotal)
        put(StringLookup.decode("", ""), taskProgressCurrent)
        put(StringLookup.decode("", ""), taskReceive)
        put(StringLookup.decode("", ""), taskReward)
    }
}

/**
 * Missing or mistyped fields fall back to the opt defaults, 0 for numbers and false for flags,
 * instead of failing, so a partial object still yields a task.
 */
fun fromJson(json: String?): NoviceAwardDayTask? {
    try {
        // A null argument is replaced before parsing, so the JSONObject constructor is never
        // handed null.
        val `object` = JSONObject(json ?: "")
        return NoviceAwardDayTask(
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optBoolean(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optString(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
            `object`.optBoolean(StringLookup.decode("", "")),
            `object`.optInt(StringLookup.decode("", "")),
        )
    } catch (e: JSONException) {
        // Unparseable input gives null instead of propagating the exception.
        return null
    }
}
