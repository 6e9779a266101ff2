/*
 * Immutable bid response holder: only id and token must be given, and the rest default to null or
 * an empty list.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidResponse(
   @JvmField val id: String,
   @JvmField val bidid: String? = null,
   @JvmField val cur: String? = null,
   @JvmField val seatbid: List<SeatBid> = emptyList(),
   @JvmField val nbr: Int? = null,
   @JvmField val token: String
)
