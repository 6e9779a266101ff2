/*
 * Groups bids under an optional seat; bid is never null and defaults to empty.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class SeatBid (
    @JvmField val seat: String? = null,
    @JvmField val bid: List<Bid> = emptyList()
)
