/*
 * Base class for ad loaders built on the TT SDK. load2 starts the subclass's loadSdkAd once
 * TTAdSdk reports ready, and otherwise polls on the main thread until it is. Subclasses supply the
 * AdSlot and the SDK call, while the shared TTAdNative is created lazily from the current
 * activity. Load results go through reportBidResult, which maps network ids to registry platform
 * ids and scales the price before handing off to BaseAdWrapper.reportResult.
 */
package ads.feed

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper
import ad.format.Appenders
import ad.gather.config.AppHolder
import ad.gather.config.EcpmParser
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.platform.PlatformRegistry
import app.strings.Strings
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import logging.Logger as LogFactory

/**
 * 目的：基础广告加载器（封装主线程重试与通用上报），仅加载 TT SDK。
 */
abstract class BaseAdLoader(adInfo: AdInfo) : BaseAdWrapper(adInfo) {

    private val mainHandlerLazy: Lazy<Handler> = lazy {  Handler(Looper.getMainLooper()) }

    /**
     * Reposts itself every 400 ms until the SDK is ready, then runs loadSdkAd on the main thread.
     * The lazy keeps a single instance, so load2 and the retries post the same object.
     */
    private val retryRunnableLazy :  Lazy<Runnable>  = lazy {
        object : Runnable {
            override fun run() {
                if (TTAdSdk.isSdkReady()) {
                    // 中文说明：SDK 已就绪，触发广告拉取。
                    loadSdkAd()
                } else {
                    mainHandler.postDelayed(this, 400)
                }
            }
        }
    }
    protected val mainHandler: Handler get() = mainHandlerLazy.value
    protected val retryRunnable: Runnable  get() = retryRunnableLazy.value

    // TT SDK
    protected val adNativeLazy : Lazy<TTAdNative> = lazy {
        // Built on the first access of adNative, using whatever activity is current at that
        // moment, which may be null; later reads reuse this instance.
        TTAdSdk.getAdManager().createAdNative(AppHolder.instance.activityGetter?.currentActivity)
    }
    val adNative: TTAdNative by adNativeLazy
    protected abstract fun getAdSlot(): AdSlot

    /**
     * Calls getAdSlot on every read. JvmName stops this getter from clashing with the abstract
     * getAdSlot on the JVM.
     */
    protected val adSlot: AdSlot
        @JvmName("adSlotValue") get() = getAdSlot()

    /** The ad's data as the CSJ adapters read it (codeId, expressWidth, imageWidth, imageHeight). */
    protected val AdConfig: AdInfo get() = adInfo



    @CallSuper
    override fun load2() {
        super.load2()
        if (TTAdSdk.isSdkReady()) {
            // 中文说明：在 SDK 初始化完成后拉起广告加载。
            loadSdkAd()
        } else {
            // The first retry waits 200 ms, and later ones wait 400 ms through retryRunnable.
            mainHandler.postDelayed(retryRunnable, 200)
        }
    }

    protected abstract fun loadSdkAd()

    /**
     * 上报成功广告的平台收益
     */
     open fun reportBidResult(
        ttValueContentMap: Map<*, *>?,
        contentMap: Map<*, *>?,
        requestId: String? = null
    ) {
        LogFactory.channel(Strings.decrypt("", "")).log(Strings.decrypt("", "") + ttValueContentMap)       // TT 返回的原始数据
        LogFactory.channel(Strings.decrypt("", "")).log(Strings.decrypt("", "") + contentMap)        // 内部需要的Map
        // A missing network id falls back to 0, which mapNetworkId turns into platform 0.
        val networkId = contentMap?.get(Strings.decrypt("", "")) as Int? ?: 0
        val adSourceId = contentMap?.get(Strings.decrypt("", "")).toString()
        // The parsed eCPM is multiplied by 100 before it is passed on as a string.
        val price = (contentMap?.get(Strings.decrypt("", ""))
            .toString().let { EcpmParser.parse(it) }.times(100)).toString()
        super.reportResult(mapNetworkId(networkId),adSourceId,price,contentMap, requestId)
    }

    protected fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        val logger = LogFactory.channel(Strings.decrypt("", ""))
        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        Appenders.appendIfNotBlank(builder, item?.sdkName, "", "")
        Appenders.appendIfNotBlank(builder, item?.customSdkName, "", "")
        Appenders.appendIfNotBlank(builder, item?.slotId, "", "")
        Appenders.appendIfNotBlank(builder, item?.ecpm, "", "")
        // reqBiddingType is appended even when null, unlike the fields around it.
        builder.append(item?.reqBiddingType)
        builder.append(Strings.decrypt("", ""))
        Appenders.appendIfNotBlank(builder, item?.errorMsg, "", "")
        Appenders.appendIfNotBlank(builder, item?.requestId, "", "")
        Appenders.appendIfNotBlank(builder, item?.ritType, "", "")
        Appenders.appendIfNotBlank(builder, item?.abTestId, "", "")
        Appenders.appendIfNotBlank(builder, item?.scenarioId, "", "")
        Appenders.appendIfNotBlank(builder, item?.segmentId, "", "")
        Appenders.appendIfNotBlank(builder, item?.channel, "", "")
        Appenders.appendIfNotBlank(builder, item?.subChannel, "", "")
        // The appended line break and spaces form a blank last line, which trimIndent removes.
        logger.log(builder.append(item?.customData).append("\n     ").toString().trimIndent())
    }

    private fun mapNetworkId(networkId: Int): Int {
        // Translates the incoming id to a legacy id before the registry lookup, so 4 becomes 6. An
        // id outside this table, or one the registry does not know, yields 0.
        val legacyPlatformId = when (networkId) {
            1 -> 1
            3 -> 2
            4 -> 6
            5 -> 3
            7 -> 5
            8 -> 7
            else -> null
        }
        return legacyPlatformId?.let { PlatformRegistry.findPlatform(it) }?.platformId ?: 0
    }
    /**
     * 适配接口回调参数
     */
    protected fun mapSdkName(sdkName: String): Int {
        // Same lookup as mapNetworkId, but keyed by SDK name instead of number; unmatched names
        // give 0.
        return when (sdkName) {
            Strings.decrypt("", "") -> 1
            Strings.decrypt("", "") -> 7
            Strings.decrypt("", "") -> 5
            Strings.decrypt("", "") -> 2
            Strings.decrypt("", "") -> 3
            Strings.decrypt("", "") -> 6
            else -> null
        }?.let { id -> PlatformRegistry.findPlatform(id) }?.platformId ?: 0
    }

    // The CSJ adapters' "loaded" reports with the gathered maps: [reportBidResult].
    fun reportRenderSuccess(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) =
        reportBidResult(ttValueContentMap, contentMap)

    /**
     * Like reportRenderSuccess, these three aliases pass no requestId, so reportBidResult reports
     * with null.
     */
    fun reportLoadSuccess(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) =
        reportBidResult(ttValueContentMap, contentMap)

    fun reportResult(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) =
        reportBidResult(ttValueContentMap, contentMap)

    fun onAdLoaded(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?) =
        reportBidResult(ttValueContentMap, contentMap)
}
