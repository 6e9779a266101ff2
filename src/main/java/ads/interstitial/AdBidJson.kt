/*
 * Converts an AdBid to and from an org.json JSONObject, reading and writing the same five fields
 * in the same order, with every key produced by StringLookup.decode.
 */
package ads.interstitial

import app.text2.StringLookup
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only when the string is not a JSON object; missing or mistyped fields don't fail,
 * because optString gives an empty string and optInt gives 0.
 */
fun fromJson(json: String) : AdBid? {
    var bid: AdBid? = null
    try {
        val obj = JSONObject(json)

        val uuid = obj.optString(StringLookup.decode("", ""))
        val slotId = obj.optInt(StringLookup.decode("", ""))
        val platformId = obj.optInt(StringLookup.decode("", ""))
        val adId = obj.optString(StringLookup.decode("", ""))
        val price = obj.optInt(StringLookup.decode("", ""))

        bid = AdBid(uuid = uuid,
            slotId = slotId,
            platformId = platformId,
            adId = adId,
            price = price
        )
    } catch (se: JSONException) {
        // Ignore
    }
    return bid
}

fun AdBid.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.decode("", ""), uuid)
    obj.put(StringLookup.decode("", ""), slotId)
    obj.put(StringLookup.decode("", ""), platformId)
    obj.put(StringLookup.decode("", ""), adId)
    obj.put(StringLookup.decode("", ""), price)
    return obj
}
