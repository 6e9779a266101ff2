/*
 * Converts RewardInfo to and from JSONObject, with keys from StringLookup, in the same pattern as
 * the deep-link converters.
 */
package ads.config

import text.StringLookup
import org.json.JSONException
import org.json.JSONObject

// Returns null when the input is not valid JSON.
fun rewardInfoFromJson(json: String?) : RewardInfo?  {
    return try {
        val jsonInfo : JSONObject = JSONObject(json.orEmpty());
        val rewardName = jsonInfo.optString(StringLookup.get("",""));
        // optInt yields 0 for a missing or non-numeric value, so zero can mean no amount.
        val rewardAmount = jsonInfo.optInt(StringLookup.get("",""));
        RewardInfo(rewardName, rewardAmount)
    } catch (ex: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun RewardInfo.toJson() : JSONObject{
    val jsonInfo : JSONObject = JSONObject();

    jsonInfo.put(StringLookup.get("",""),rewardName);
    // Written as a JSON number, which optInt reads back on parse.
    jsonInfo.put(StringLookup.get("",""),rewardAmount);
    return jsonInfo;
}
