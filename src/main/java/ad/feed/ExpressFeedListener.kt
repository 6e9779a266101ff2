package ad.feed

interface ExpressFeedListener {
    fun onFeedLoaded(expressFeed: ExpressFeed<*>?)
    fun onFeedRemoved(expressFeed: ExpressFeed<*>?)
}
