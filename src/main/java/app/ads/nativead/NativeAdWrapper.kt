/*
 * Wraps one native ad and its view as an ExpressFeed, exposing the view, the raw ad and the track
 * info. The loader's listener replaces the track info on each click or impression.
 */
package app.ads.nativead

import ad.format.AdContent
import ad.format.ExpressFeed
import app.platform.PlatformRegistry
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

/**
 * NativeAdWrapper
 *  管理原生广告展示环境 以及封装业务使用的NativeAd
 */

class NativeAdWrapper(
    private val nativeAD: NativeAd?,
    private val nativeAdView: ATNativeAdView?,
) : ExpressFeed<Any?> {

    private var trackInfo: AdContent

    init {
        val platformId = PlatformRegistry.findPlatform(1002)?.platformId
        // The wrapper starts with placeholder track info. Platform 1002 must be registered, or the
        // !! throws.
        trackInfo = AdContent(0, "", "", platformId!!, "", 0)
    }

    override fun getView(): View? = nativeAdView

    override fun getData(): Any? = nativeAD

    override fun getTrackInfo(): AdContent = trackInfo


    fun currentAd(): NativeAd? = nativeAD

    fun setTrackInfo(trackInfo: AdContent) {
        this.trackInfo = trackInfo
    }
}
