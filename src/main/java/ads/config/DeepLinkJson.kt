/*
 * Converts between DeepLinkInfo and JSONObject, taking each field's key from StringLookup.get;
 * parsing and building look up the keys in the same field order, so a round trip works only while
 * both sides resolve to the same keys.
 */
package ads.config

import text.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is not valid JSON.
fun deepLinkInfoFromJson(json: String?) : DeepLinkInfo?  {
    return try {
        // A null input is turned into empty text before parsing instead of being dereferenced.
        val jsonInfo : JSONObject = JSONObject(json.orEmpty());
        // optString gives an empty string for a missing key, so absent fields do not fail the
        // parse.
        val deepLink = jsonInfo.optString(StringLookup.get("",""));
        val coverUrl = jsonInfo.optString(StringLookup.get("",""));
        val linkUrl = jsonInfo.optString(StringLookup.get("",""));
        val channel = jsonInfo.optString(StringLookup.get("",""));
        val taskId = jsonInfo.optString(StringLookup.get("",""));
        DeepLinkInfo(deepLink, coverUrl, linkUrl, channel, taskId)
    } catch (ex: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun DeepLinkInfo.toJson() : JSONObject{
    val jsonInfo : JSONObject = JSONObject();

    jsonInfo.put(StringLookup.get("",""),deepLink);
    jsonInfo.put(StringLookup.get("",""),coverUrl);
    jsonInfo.put(StringLookup.get("",""),linkUrl);
    jsonInfo.put(StringLookup.get("",""),channel);
    jsonInfo.put(StringLookup.get("",""),taskId);
    return jsonInfo;
}
