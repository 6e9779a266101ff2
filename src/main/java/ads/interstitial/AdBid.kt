package ads.interstitial

data class AdBid(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int,
) {
    // The price under the name the reward dialog reads it by
    val coins get() = price
}
