package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONObject

/**
 * @property status 1：获胜 2：竞价失败。
 * @property seatId [loss] 等于 “1”（竞价失败）时可传输。获胜方的 seatId 。非必填
 */
data class BidCallbackData (
    val callbackUrl: String,
    val status: Int,
    val price: Float,
    val seatId: Int?,
    val loss: Int?,
    val highestLossPrice: Float?
)

// The report sent to the win or loss URL (from BidCallbackData.2.kt, whose other fields no caller gives).
fun BidCallbackData.toJson(): JSONObject {
    return JSONObject().apply {
        put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), status)
        put(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), price)
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), seatId)
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), loss)
        putOpt(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), highestLossPrice)
    }
}
