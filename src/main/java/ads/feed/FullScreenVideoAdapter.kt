/*
 * Loads a full-screen video ad through TTAdNative and bridges the SDK callbacks to BaseAdLoader.
 * loadSdkAd passes this object as the load listener, and onFullScreenVideoCached stores the ad and
 * reports it loaded. After that, show registers this object as the interaction listener and plays
 * the ad. The show and click callbacks report the shown ad's mediation eCPM scaled by 100, close
 * reports display end, and destroy releases the ad.
 */
package ads.feed

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.ShowableAd
import ad.gather.config.EcpmParser
import ad.util.AdViewUtils
import app.strings.Strings

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 全屏视频广告适配器
 */
class FullScreenVideoAdapter(adInfo: AdInfo) :
    BaseAdLoader(adInfo),
    ShowableAd,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Null until the video is cached and again after destroy; show and the show and click reports
     * skip their ad work while it is null.
     */
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    override fun getAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(AdConfig.codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    override fun loadSdkAd() {
        adNative.loadFullScreenVideoAd(getAdSlot(), this)
    }

    /**
     * flyweightShowCallback is unused here; if no ad is cached, both calls are skipped and nothing
     * plays.
     */
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewUtils.checkAdViewArgs("", "", activity, "", "", parentView)
        fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenVideoAd?.showFullScreenVideoAd(activity)
    }

    /**
     * Loading is reported here rather than in the empty onFullScreenVideoAdLoad, so the stored ad
     * is already cached when show can use it.
     */
    override fun onFullScreenVideoCached(ttVideoAd: TTFullScreenVideoAd) {
        fullScreenVideoAd = ttVideoAd
        onAdLoaded(GatherEntry.gatherTTValue(ttVideoAd), GatherEntry.gather(ttVideoAd))
    }

    override fun onError(code: Int, message: String) {
        notifyError(code, message)
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {}

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {}

    override fun onSkippedVideo() {}

    override fun onVideoComplete() {}

    /**
     * The parsed eCPM is multiplied by 100 before formatting, so a parsed 1.5 is formatted from
     * 150.0, and a missing eCPM gives 0. logEcpmInfo runs even when no ad is stored.
     */
    override fun onAdShow() {
        val ad = fullScreenVideoAd
        if (ad != null) {
            val sdkType = mapSdkName(ad.mediationManager.showEcpm.sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val format: NumberFormat = DecimalFormat(Strings.decrypt("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm
            val showEcpm = if (ecpm != null)
                EcpmParser.parse(ecpm) else 0.0
            reportShow(sdkType, slotId, format.format(showEcpm * 100))
        }
        logEcpmInfo(fullScreenVideoAd?.mediationManager?.showEcpm)
    }

    /**
     * Reports the same sdk type, slot id and scaled eCPM as the show report.
     */
    override fun onAdVideoBarClick() {
        val ad = fullScreenVideoAd
        if (ad != null) {
            val sdkType = mapSdkName(ad.mediationManager.showEcpm.sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val format: NumberFormat = DecimalFormat(Strings.decrypt("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm
            val showEcpm = if (ecpm != null)
                EcpmParser.parse(ecpm) else 0.0
            reportClick(sdkType, slotId, format.format(showEcpm * 100))
        }
    }

    override fun onAdClose() {
        reportDisplayEnd()
    }

    /**
     * Base teardown runs first, then the mediation manager is released and the ad reference
     * dropped.
     */
    override fun destroy() {
        super.destroy()
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
    }
}
