package ad.format

/**
 * 信息流位置
 */
fun interface FeedPositionListener {
    /**
     * @param adPosition 广告位置
     * @param expressFeed 数据
     */
    fun onPositionChanged(adPosition: Int, expressFeed: ExpressFeed<*>)

    fun onRender(adPosition: Int, expressFeed: ExpressFeed<*>) = onPositionChanged(adPosition, expressFeed)
}
