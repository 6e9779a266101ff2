package com.b.w.ad.gromore.tencent.s2sbidding.adapter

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
