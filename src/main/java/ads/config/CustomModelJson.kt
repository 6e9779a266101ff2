/*
 * Converts a CustomModel to and from a JSONObject, keeping the string under a key fetched from
 * StringLookup.
 */
package ads.config

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

/**
 * Null input becomes empty text, which JSONObject rejects with JSONException, so the result is
 * null; an absent key gives an empty customModel.
 */
fun customModelFromJson(str: String?): CustomModel? = try {
    JSONObject(str ?: "").optString(
        StringLookup.get("", "")
    ).let { CustomModel(it) }
} catch (e: JSONException) {
    null
}

@Throws(JSONException::class)
fun CustomModel.toJson() = JSONObject().apply {
    put(StringLookup.get("", ""), customModel)
}
