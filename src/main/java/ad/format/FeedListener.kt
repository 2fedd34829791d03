package ad.format

interface FeedListener {
    fun onFeedShown(expressFeed: ExpressFeed<*>?)
    fun onFeedClosed(expressFeed: ExpressFeed<*>?)
}
