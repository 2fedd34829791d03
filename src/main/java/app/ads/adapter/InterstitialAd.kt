/*
 * Wraps an SDK unified interstitial ad in the BaseAdAdapter lifecycle. The constructor builds the
 * SDK object for the current activity and registers this instance as both its ad listener and its
 * media listener. load2 sets video options and requests the ad, and show displays it in the given
 * activity. SDK callbacks become base reports: data gathered on receive is passed on with render
 * success, and exposure, click, close, no-fill and render failure each report. After destroy the
 * field is null, so calls that go through it do nothing.
 */
package app.ads.adapter

import ad.cache.AdCloseable
import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.error.UnknownAdError as RenderError
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import android.app.Activity
import android.view.ViewGroup
import app.strings.Strings
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

/**
 * 插屏广告
 **/
class InterstitialAd(adInfo: AdInfo) : BaseAdAdapter(adInfo), AdCloseable,
    UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    var interstitialAd: UnifiedInterstitialAD? = null
    /**
     * Filled in onADReceive and passed on in onRenderSuccess; it stays null if render success
     * arrives without an earlier receive.
     */
    var gatheredData: Map<*, *>? = null

    init {
        // The activity is null when no activity getter is configured, and it is passed to the SDK
        // as is.
        interstitialAd =
            UnifiedInterstitialAD(
                AppHolder.getConfigOrDefault().activityGetter?.currentActivity,
                adInfo.posId,
                this
            )
        // Video events reach the empty media callbacks below and are not acted on.
        interstitialAd?.setMediaListener(this)
    }

    override fun load2() {
        super.load2()
        // Policy 1 with sound on in autoplay and on the detail page; the option is set before
        // loadAD so this request carries it.
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(false) // 自动播放时不静音
            .setDetailPageMuted(false) // 详情页静音状态
            .build()
        interstitialAd?.setVideoOption(option)
        interstitialAd?.loadAD()
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewUtils.checkAdViewArgs(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        interstitialAd?.show(activity)
    }

    override fun close() {
        interstitialAd?.close()
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }


    override fun onADReceive() {
        gatheredData = GatherEntry.gather(interstitialAd)
    }

    override fun onVideoInit() {}

    override fun onVideoLoading() {}

    override fun onVideoReady(videoDuration: Long) {}

    override fun onVideoStart() {}

    override fun onVideoPause() {}

    override fun onVideoComplete() {}

    override fun onVideoCached() {}

    override fun onVideoError(error: AdError) {}

    override fun onVideoPageOpen() {}

    override fun onVideoPageClose() {}

    override fun onADExposure() {
        // Reports only while the SDK object still exists, so an exposure arriving after destroy is
        // dropped.
        interstitialAd?.let {
            reportShow()
        }
    }

    override fun onADClosed() {
        reportDisplayEnd()
    }

    override fun onADLeftApplication() {}

    override fun onADOpened() {}

    override fun onADClicked() {
        // Same guard as exposure: clicks after destroy are not reported.
        interstitialAd?.let {
            reportClick()
        }
    }

    override fun onNoAD(error: AdError?) {
        // A null error passes null code and message.
        reportError(error?.errorCode, error?.errorMsg)
    }

    override fun onRenderFail() {
        failRender(RenderError())
    }

    override fun onRenderSuccess() {
        reportRenderSuccess(Strings.decode("", ""), gatheredData)
    }

}
