/*
 * Adapts the SDK's splash ad to the base adapter. A lazily built request sizes the ad from adInfo,
 * using the screen size for any dimension left at 0, and adds extras that include a duration read
 * from adInfo.configJson. load(), show() and destroy() delegate to the SDK object after the base
 * step where there is one. SDK callbacks report load, exposure and click with the ecpm scaled by
 * 100, and report errors. Both dismissal and landing-page close report the end of display.
 */
package ad.util

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.SplashAdCallback
import ads.json.PlatformAdConfig
import ads.json.fromJson
import ad.gather.config.AppHolder
import app.strings.Strings
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class BaiduSplashAd(adInfo: AdInfo) : BaseAdAdapter(adInfo), SplashAdCallback,
    SplashInteractionListener {

    /**
     * Parsed from configJson once, on first use. It is nullable, and when it is null the duration
     * extra uses the decoded default.
     */
    private val rewardVideoLazy: PlatformAdConfig? by lazy {
        fromJson(adInfo.configJson)
    }
    val rewardVideoWrapper get() = rewardVideoLazy

    /**
     * Built once, on first access. For example, with adInfo.width 0 and screenWidth 1080 the
     * request width is 1080, while a nonzero adInfo.height is used as is.
     */
    private val splashAdLazy by lazy {
        RequestParameters.Builder()
            .setHeight(
                if (adInfo.height == 0) {
                    AppHolder.screenHeight
                } else {
                    adInfo.height
                }
            )
            .setWidth(
                if (adInfo.width == 0) {
                    AppHolder.screenWidth
                } else {
                    adInfo.width
                }
            )
            .addExtra(
                Strings.decode("", ""),
                rewardVideoWrapper?.duration?.toString() ?: Strings.decode("", "")
            )
            .addExtra(Strings.decode("", ""), Strings.decode("", ""))
            .build()
            .let {
                SplashAd(
                    AppHolder.app!!,
                    adInfo.placementId,
                    it,
                    this
                )
            }
    }
    val splashAd get() = splashAdLazy

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        splashAd.show(parentView)
    }

    override fun destroy() {
        super.destroy()
        // Reading splashAd here builds the SDK object if load() never ran.
        splashAd.destroy()
    }

    override fun onADLoaded() {
        val rate = splashAd.ecpmLevel
        // A null or non-numeric level reports "0.0", and "3" reports "300.0".
        reportLoad(((rate?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdCacheFailed() {
        // Nothing
    }

    override fun onAdCacheSuccess() {
        // Nothing
    }

    override fun onAdClick() {
        val rate = splashAd.ecpmLevel
        reportClick(if (rate.isNullOrEmpty()) Strings.decode("", "") else (rate.toFloat() * 100).toString())
    }

    override fun onAdDismissed() {
        reportDisplayEnd()
    }

    override fun onAdExposed() {
        val rate = splashAd.ecpmLevel
        // Same scaling as load, but a blank level reports the decoded fallback instead of "0.0".
        reportShow(if (rate.isNullOrEmpty()) Strings.decode("", "") else (rate.toFloat() * 100).toString())
    }

    override fun onAdFailed(msg: String?) {
        reportError(-1, msg)
    }

    override fun onAdPresent() {
        // Nothing
    }

    override fun onAdSkip() {
        // Nothing
    }

    override fun onLpClosed() {
        // The landing-page close reports display end through the same path as onAdDismissed.
        reportDisplayEnd()
    }
}
