package ad.feed

// The feed loaders' name for an ExpressFeed (an ad of a feed: its data, view and tracking info)
typealias FeedAdItem = ExpressFeed<Any?>
