/*
 * Converts AdConfig to and from org.json objects, with each of the five fields under a key from
 * the L9rrrLr767r.A9mAmmm367m_2 lookup. parseAdConfig reads with the lenient opt getters, so a
 * sparse object still yields an AdConfig. toJson writes all five fields into a fresh JSONObject.
 */
package DDeeeee5695

import org.json.JSONException
import org.json.JSONObject

/**
 * Null input is passed on as an empty string. Any JSONException from parsing is printed and turned
 * into a null result, so callers must handle null.
 */
public fun parseAdConfig(json: String?): AdConfig? = try {
    JSONObject(json ?: "").run {
        // optInt falls back to 0 and optString to its empty default when a key is missing or not
        // convertible, so absent fields never raise here.
        val platformId = optInt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        val adId = optString(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        val model = optString(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        val price = optInt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        val enable = optInt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        AdConfig(platformId = platformId, adId = adId, model = model, price = price, enable = enable)
    }
} catch (ex: JSONException) {
    ex.printStackTrace()
    null
}

/**
 * Declared so Java callers see that put may throw. Unlike parseAdConfig, nothing here catches the
 * exception.
 */
@Throws(JSONException::class)
fun AdConfig.toJson() = JSONObject().apply {
    put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), platformId)
    put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), adId)
    put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), model)
    put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), price)
    put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), enable)
}
