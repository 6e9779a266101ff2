/*
 * Builds bid-response model objects from org.json trees through extension functions.
 * parseBidResponse descends into its seat-bid array, and each seat bid descends into its bid
 * array, while parseBidResponseSource wraps one nested data object. Required keys use get calls
 * that throw JSONException when absent, so one bad element fails the whole parse. Optional strings
 * fall back to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.b.w.ad.gromore.tencent.s2sbidding.adapter.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Optional ints become null when missing or negative: an absent value or -3 gives null, while 0 is
 * kept.
 */
fun JSONObject.parseBidResponse(): BidResponse {
    return BidResponse(
        getString(StringDecoder.decode("", "")),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        getJSONArray(StringDecoder.decode("", "")).parseSeatBidList(),
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        getString(StringDecoder.decode("", "")),
    )
}

/**
 * The third value is read as a double and narrowed to Float, so extra precision is dropped.
 */
fun JSONObject.parseBid(): Bid {
    return Bid(
        getString(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        getDouble(StringDecoder.decode("", "")).toFloat(),
        getString(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    )
}

fun JSONObject.parseSeatBid(): SeatBid {
    return SeatBid(
        optString(StringDecoder.decode("", ""), null),
        getJSONArray(StringDecoder.decode("", "")).parseBidList(),
    )
}

fun JSONObject.parseBidResponseSource(): BidResponseSource {
    return BidResponseSource(
        getInt(StringDecoder.decode("", "")),
        getInt(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        getJSONObject(StringDecoder.decode("", "")).parseBidResponseSourceData(),
    )
}

fun JSONObject.parseBidResponseSourceData(): BidResponseSourceData {
    return BidResponseSourceData(
        getString(StringDecoder.decode("", ""))
    )
}

/**
 * Indices are mapped in order, so element order is kept, and an empty array yields an empty list.
 */
fun JSONArray.parseSeatBidList(): List<SeatBid> {
    return (0..<length()).map { i -> getJSONObject(i).parseSeatBid() }
}

fun JSONArray.parseBidList(): List<Bid> {
    return (0..<length()).map { i -> getJSONObject(i).parseBid() }
}
