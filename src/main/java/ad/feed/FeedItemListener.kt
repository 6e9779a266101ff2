package ad.feed

interface FeedItemListener {
    fun onFeedItemClick(adPosition: Int, expressFeed: ExpressFeed<*>)
}
