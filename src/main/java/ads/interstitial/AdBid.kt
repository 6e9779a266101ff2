package ads.interstitial

data class AdBid(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int,
) {
    // The price under the names the reward dialogs read it by
    val coins get() = price
    val bidPrice get() = price
}
