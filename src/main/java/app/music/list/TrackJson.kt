/*
 * Converts tracks and track lists to and from org.json objects under keys from StringLookup.
 * Parsing returns null on JSONException instead of throwing.
 */
package app.music.list

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import text.StringLookup

/**
 * Null input becomes "", which JSONObject rejects, so the result is null. Missing keys give ""
 * through optString.
 */
fun parseTrack(json: String?): MusicTrack? = try {
    JSONObject(json.orEmpty()).run {
        MusicTrack(
            title = optString(StringLookup.lookup("", "")),
            time = optString(StringLookup.lookup("", "")),
            img1 = optString(StringLookup.lookup("", "")),
            img2 = optString(StringLookup.lookup("", "")),
            mp3Url = optString(StringLookup.lookup("", "")),
            level = optString(StringLookup.lookup("", ""))
        )
    }
} catch (e: JSONException) {
    null
}

fun parseTrackList(json: String?): TrackList? = try {
    JSONObject(json.orEmpty()).run {
        TrackList(optJSONArray(StringLookup.lookup("", ""))?.run {
            (0 until length()).map {
                // A non-object element gives null, which becomes "null", so that index holds null.
                // For example, [{…}, 5] becomes [track, null].
                parseTrack(optJSONObject(it).toString())
            }
        })
    }
} catch (e: JSONException) {
    null
}

/**
 * put with a null value leaves that key out, so parseTrack reads it back as "".
 */
fun MusicTrack.trackToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), title)
        put(StringLookup.lookup("", ""), time)
        put(StringLookup.lookup("", ""), img1)
        put(StringLookup.lookup("", ""), img2)
        put(StringLookup.lookup("", ""), mp3Url)
        put(StringLookup.lookup("", ""), level)
    }
}

fun TrackList.trackListToJson(): JSONObject {
    return JSONObject().apply {
        put(StringLookup.lookup("", ""), JSONArray().apply {
            // A null ylist yields an empty array.
            ylist?.forEach {
                put(it?.trackToJson())
            }
        })
    }
}
