package ad.feed2

// TikTokAdapter's names for its feed and full-screen ads.
typealias FeedAd = FeedAdController

typealias FullScreenAd = FullScreenVideoAdLoader
