/*
 * Gives the ad mix bidding a price and token pair, or null so that no bid entity is offered.
 */
package app.ads

import app.config.AppContextUtil
import logging.L
import text.StringLookup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.core.detail.GatherEntry

// Supplies bid price and token from the gathered ad info while the config entry is enabled.
object AdBiddingInfo : ATAdMixBidInfo.XBiddingInfo() {
    override fun getBiddingInfo(info: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        L.section(StringLookup.string("", "")).write(StringLookup.string("", ""))
        // Returns null when the splash section of the config, or its default, is absent or
        // disabled, before any gathering is done.
        val ad = AppContextUtil.getConfigOrDefault().splash ?: return null
        if (!ad.isEnabled) return null

        val entity = GatherEntry.gather(info)
        // A null or empty gathered map also yields null.
        return if (!entity.isNullOrEmpty()) {
            // A key missing from the map gives the text "null" here, not a null value, so a
            // BidEntity is still built.
            val price = entity[StringLookup.string("", "")].toString()
            val bidToken = entity[StringLookup.string("", "")].toString()
            L.section(StringLookup.string("", "")).write(
                StringLookup.string("", "") + price +
                        StringLookup.string("", "") + bidToken +
                        StringLookup.string("", "") + entity)
            ATAdMixBidInfo.BidEntity(price, bidToken)
        } else {
            null
        }
    }
}
