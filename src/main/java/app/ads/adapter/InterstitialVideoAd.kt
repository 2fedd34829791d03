/*
 * Wraps the SDK unified interstitial in its full-screen form for the BaseAdAdapter lifecycle,
 * implementing AdDisplayable without a close method. The constructor builds the SDK object for the
 * current activity and registers this instance for ad and media events. load2 sets video options
 * and requests the full-screen ad, and show displays it full screen. Callbacks become base
 * reports, and data is gathered at render success rather than on receive. destroy releases the SDK
 * object and nulls the field, which also stops later show and click reports.
 */
package app.ads.adapter

import ad.cache.AdDisplayable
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

class InterstitialVideoAd(adInfo: AdInfo) : BaseAdAdapter(adInfo), AdDisplayable, UnifiedInterstitialADListener,
    UnifiedInterstitialMediaListener {

    var interstitialAd: UnifiedInterstitialAD? = null

    init {
        interstitialAd =
            UnifiedInterstitialAD(
                AppHolder.getConfigOrDefault().activityGetter?.currentActivity,
                adInfo.posId,
                this
            )
        // The media callbacks below are all empty, so video events are received but ignored.
        interstitialAd?.setMediaListener(this)
    }

    override fun load2() {
        super.load2()
        // Autoplay policy 1, unmuted both in autoplay and on the detail page, applied before the
        // load request.
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(false) // 自动播放时不静音
            .setDetailPageMuted(false) // 详情页静音状态
            .build()
        interstitialAd?.setVideoOption(option)
        // Full-screen load, paired with showFullScreenAD in show.
        interstitialAd?.loadFullScreenAD()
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
        interstitialAd?.showFullScreenAD(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onADClicked() {
        // Only reported while the SDK object exists; after destroy the field is null and the click
        // is dropped.
        interstitialAd?.let {
            reportClick()
        }
    }

    override fun onADLeftApplication() {}
    override fun onADOpened() {}

    override fun onADClosed() {
        reportDisplayEnd()
    }

    override fun onADExposure() {
        // Guarded like clicks, so exposure after destroy is not reported.
        interstitialAd?.let {
            reportShow()
        }
    }

    /**
     * Nothing is gathered here; onRenderSuccess gathers from the SDK object at that moment.
     */
    override fun onADReceive() {}
    override fun onNoAD(error: AdError?) {
        reportError(error?.errorCode, error?.errorMsg)
    }
    override fun onRenderFail() {
        failRender(RenderError())
    }

    override fun onRenderSuccess() {
        // Gathers from the current field, which is null if destroy already ran.
        reportRenderSuccess(Strings.decode("", ""), GatherEntry.gather(interstitialAd))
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

}
