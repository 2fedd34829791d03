/*
 * Declares the callbacks a host implements to follow an ad through request, load, bid, show,
 * click, close and error. AdConfig carries one optional instance of it, given through
 * setTrackListener.
 */
package ad.gather.config

import android.app.Activity

/**
 * Most callbacks share the identifying fields uuid, slotId, modelId, platformId and adId, along
 * with the waterfall platform, waterfall id and price. The request callback carries only slot,
 * model and activity. requestId appears on show result, load and click, but not on bid price,
 * close or error.
 */
interface AdTrackListener {
    /**
     *  请求广告
     */
    fun onShowAd(
        slotId: Int,
        modelId: Int,
        showActivity: Activity?
    )

    /**
     * 广告展示
     */
    fun onAdShowResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    )

    /**
     * 广告加载成功
     */
    fun onAdLoaded(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * 加载成功-瀑布流信息
     */
    fun onAdLoadedWithContent(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    )

    /**
     * 广告竞价信息
     */
    fun onAdBidPrice(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
    )

    /**
     * 广告展示
     */
    fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * 广告展示关闭
     */
    fun onAdClosed(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    )

    /**
     * Reports a failure using platformAdId in place of adId and without the waterfall fields,
     * passing two integer codes and the full message text.
     */
    fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    )
}
