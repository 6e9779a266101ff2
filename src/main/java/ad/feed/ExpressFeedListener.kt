/*
 * Callbacks for show and click events on an express feed, which may be null.
 */
package ad.feed

interface ExpressFeedListener {
    fun onAdShow(expressFeed: ExpressFeed<*>?)
    fun onAdClick(expressFeed: ExpressFeed<*>?)
}
