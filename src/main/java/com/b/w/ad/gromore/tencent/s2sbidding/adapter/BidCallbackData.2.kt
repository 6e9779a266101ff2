/*
 * Holds the values sent back for a bid and turns them into a JSONObject with one entry per field,
 * each key coming from the same helper call.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONObject

data class BidCallbackData(val userAgent: String, val ip: String, val price: Float, val region: String, val sdkVersion: String, val extra: String)

fun BidCallbackData.toJson(): JSONObject {
    return JSONObject().apply {
        put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), userAgent)
        put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), ip)
        put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), price)
        // putOpt adds an entry only when key and value are both non-null.
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), region)
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), sdkVersion)
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), extra)
    }
}
