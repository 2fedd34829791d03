/*
 * Callbacks for feed ads: show and impression events both forward to onFeedShown by default, while
 * the click callbacks do nothing unless overridden.
 */
package ad.format

interface FeedListener {
    fun onFeedShown(expressFeed: ExpressFeed<*>?)
    fun onFeedClosed(expressFeed: ExpressFeed<*>?)

    fun onAdShow(expressFeed: ExpressFeed<*>?) = onFeedShown(expressFeed)

    fun onAdImpressed(expressFeed: ExpressFeed<*>?) = onFeedShown(expressFeed)

    fun onAdClick(expressFeed: ExpressFeed<*>?) {}

    fun onAdClicked(expressFeed: ExpressFeed<*>?) {}
}
