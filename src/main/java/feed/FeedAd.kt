package feed

// The feed loaders' name for an ad.feed.ExpressFeed (an ad of a feed: its data, view and tracking info)
typealias FeedAd = ad.feed.ExpressFeed<Any?>
