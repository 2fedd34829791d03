/*
 * Loads one native ad through the ATNative SDK and hands it to the feed as a NativeAdWrapper.
 * loadAd starts the request, and the SDK then calls onNativeAdLoaded. That method wraps the ad
 * with the shared adView, attaches event and dislike listeners, renders and prepares the view, and
 * reports the wrapper at the first listed position. Click and impression events fill the wrapper's
 * track info before passing it to the feed listener. destroy releases the loaded ad.
 */
package app.ads.nativead

import ad.format.AdContent
import ad.format.AdLoader
import ad.format.FeedListener
import ad.format.FeedPositionListener
import ad.gather.config.AppHolder
import ads.anythink.adapter.getAdapterName
import ads.anythink.adapter.resolveSlotId
import logging.Logger as LogFactory
import app.platform.PlatformRegistry
import app.strings.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

class NativeAdLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: FeedPositionListener,
    private val onOtherAdEventListener: FeedListener
) : AdLoader, ATNativeNetworkListener {

    private val placementId: String = ""
    private var nativeAd: NativeAd? = null
    /**
     * The view is created on first access and serves as both the render container and the prepare
     * target. AppHolder.appContext must be set, or the !! throws.
     */
    val adView: ATNativeAdView by lazy { ATNativeAdView(AppHolder.appContext!!) }
    /**
     * The SDK object is built lazily on the first loadAd, with this loader registered as its
     * network listener. Its local extras pass the screen width minus 28 dp, plus the fixed values
     * 0 and -2.
     */
    private val atNative: ATNative by lazy {
        ATNative(AppHolder.appContext!!, placementId, this).apply {
            setLocalExtra(hashMapOf<String, Any>(
                StringDecoder.decode("", "") to (AppHolder.screenWidth - AppHolder.dpToPx(28f)),
                StringDecoder.decode("", "") to 0,
                StringDecoder.decode("", "") to -2
            ))
        }
    }

    // 根据广告平台名称查找平台编号，未匹配时返回 0
    fun resolvePlatformId(networkName: String): Int {
        val platform = when (networkName) {
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(1)
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(7)
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(5)
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(2)
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(3)
            StringDecoder.decode("", "") -> PlatformRegistry.findPlatform(6)
            else -> null
        }
        // A matched name whose registry lookup yields null also falls back to 0.
        return platform?.platformId ?: 0
    }


    override fun onNativeAdLoaded() {

        // The loaded ad may be null. Each later call on it is null-safe, but the wrapper is still
        // built and the render callback still runs.
        nativeAd = atNative.nativeAd

        val nativeAdWrapper = NativeAdWrapper(nativeAd, adView)

        nativeAd?.setNativeEventListener(EventListener(nativeAdWrapper))

        // The close-button callback is empty, so a dislike click does nothing here.
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?) {}
        })

        nativeAd?.renderAdContainer(adView, null)

        nativeAd?.prepare(adView, null)

        // Only the first position is used. An empty adPositionList throws
        // IndexOutOfBoundsException here.
        onOtherAdRenderCallback.onRender(adPositionList[0], nativeAdWrapper)

    }

    override fun onNativeAdLoadFail(adError: AdError) {
        // A failure is only logged, and nothing reaches the feed listeners.
        LogFactory.Debug2.log(StringDecoder.decode("", "") + adError)
    }

    override fun loadAd() {
        atNative.makeAdRequest()
    }

    override fun destroy() {
        // Only the loaded ad is released. adView and atNative stay as they are.
        nativeAd?.destory()
    }

    /**
     * Each listener is bound to one wrapper, so clicks and impressions update that wrapper's track
     * info.
     */
    inner class EventListener(val expressFeed: NativeAdWrapper) :
        ATNativeEventListener {

        override fun onAdClicked(
            view: ATNativeAdView?,
            adInfo: ATAdInfo
        ) {
            LogFactory.Debug2.log(StringDecoder.decode("", ""))
            // For networkFirmId 46, the platform comes from a name in extInfoMap, resolved through
            // resolvePlatformId. Other firms use resolveSlotId. For example, firm 46 with an
            // unmatched name gives slot platform 0.
            val slotPlatform = if (adInfo.networkFirmId == 46) resolvePlatformId(adInfo.extInfoMap[StringDecoder.decode("", "")].toString())
                               else resolveSlotId(adInfo)
            // The same firm-46 check takes the placement id from extInfoMap. A missing entry
            // becomes the text "null" through the nullable toString.
            val networkPlacementId = if (adInfo.networkFirmId == 46) adInfo.extInfoMap[StringDecoder.decode("", "")].toString() else adInfo.networkPlacementId
            // Platform 1002 must be present in PlatformRegistry, or the !! throws
            // NullPointerException.
            expressFeed.setTrackInfo(
                AdContent(slotPlatform, getAdapterName(adInfo), networkPlacementId, PlatformRegistry.findPlatform(1002)?.platformId!!, "", 0)
            )
            // Track info is set before forwarding, so the listener reads the values for this
            // click.
            onOtherAdEventListener.onAdClicked(expressFeed)
        }

        override fun onAdImpressed(
            view: ATNativeAdView?,
            adInfo: ATAdInfo
        ) {
            LogFactory.Debug2.log(StringDecoder.decode("", ""))
            LogFactory.Debug2.log(StringDecoder.decode("", "") + adInfo.ecpm)

            // This uses the same resolution as onAdClicked, so impressions and clicks carry
            // matching track fields.
            val slotPlatform = if (adInfo.networkFirmId == 46) resolvePlatformId(adInfo.extInfoMap[StringDecoder.decode("", "")].toString())
                               else resolveSlotId(adInfo)
            val networkPlacementId = if (adInfo.networkFirmId == 46) adInfo.extInfoMap[StringDecoder.decode("", "")].toString() else adInfo.networkPlacementId

            expressFeed.setTrackInfo(
                AdContent(slotPlatform, getAdapterName(adInfo), networkPlacementId, PlatformRegistry.findPlatform(1002)?.platformId!!, "", 0)
            )
            onOtherAdEventListener.onAdImpressed(expressFeed)

        }

        override fun onAdVideoStart(view: ATNativeAdView?) {
            LogFactory.Debug2.log(StringDecoder.decode("", ""))
        }

        /**
         * Progress updates are ignored.
         */
        override fun onAdVideoProgress(view: ATNativeAdView?, p1: Int) {

        }

        override fun onAdVideoEnd(view: ATNativeAdView?) {
            LogFactory.Debug2.log(StringDecoder.decode("", ""))
        }

    }

}
