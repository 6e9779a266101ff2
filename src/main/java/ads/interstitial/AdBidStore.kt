package ads.interstitial

// The saved first ad bid, as the promo dialog's ad listener reads it (AdBidStore.currentBid())
typealias AdBidStore = TaskStatusStore
