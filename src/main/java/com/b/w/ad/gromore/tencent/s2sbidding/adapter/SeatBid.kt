package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class SeatBid (
    val seat: String? = null,
    val bid: List<Bid> = emptyList()
)
