/*
 * Reports that the feed item at a given position has been rendered.
 */
package ad.feed

interface FeedItemListener {
    fun onItemRendered(adPosition: Int, expressFeed: ExpressFeed<*>)
}
