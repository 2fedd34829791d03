/*
 * Wraps one loaded TTFeedAd as an ExpressFeed, exposing the ad itself as data and its rendered
 * view.
 */
package ads.feed2

import ad.format.AdContent
import ad.format.ExpressFeed
import android.view.View
import app.platform.PlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdItem(val nativeAd: TTFeedAd) :
    ExpressFeed<Any?> {

    /**
     * Built once per item; construction throws if PlatformRegistry finds no platform for 1001.
     */
    private val adData: AdContent = AdContent(
        0,
        "",
        "",
        PlatformRegistry.findPlatform(1001)?.platformId!!,
        "",
        0,
    )

    override fun getError(): AdContent {
        return adData
    }

    override fun getData(): Any {
        return nativeAd
    }

    override fun getView(): View? {
        return nativeAd.getAdView()
    }
}
