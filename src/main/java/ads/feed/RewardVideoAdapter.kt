/*
 * Loads a rewarded video ad through TTAdNative, plays it and passes valid rewards to a registered
 * RewardVerifyCallback. loadSdkAd passes this object as the load listener, and onRewardVideoCached
 * stores the ad and reports it loaded. Show then registers this object as the interaction listener
 * and plays the ad. Failures from loading or playback go to notifyError, the show and click
 * callbacks report the mediation eCPM scaled by 100, close reports display end, and destroy
 * releases the ad.
 */
package ads.feed

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.error.AdError3
import ad.gather.config.EcpmParser
import ad.util.AdViewUtils
import logging.Logger
import app.strings.Strings

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 激励视频广告适配器
 */
class RewardVideoAdapter(adInfo: AdInfo) :
    BaseAdLoader(adInfo),
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener,
    RewardVerifyListener {

    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Set through setRewardVerifyCallback; while it is null, a valid reward notifies nobody.
     */
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(callback: RewardVerifyCallback) {
        this.rewardVerifyCallback = callback
    }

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
        adNative.loadRewardVideoAd(getAdSlot(), this)
    }

    /**
     * flyweightShowCallback is unused here; with no cached ad, both calls are skipped and nothing
     * plays.
     */
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewUtils.checkAdViewArgs("", "", activity, "", "", parentView)
        rewardVideoAd?.setRewardAdInteractionListener(this)
        rewardVideoAd?.showRewardVideoAd(activity)
    }

    /**
     * Loading is reported here rather than in the empty onRewardVideoAdLoad, so show only gets a
     * cached ad; rewardVideoAd is the same object as ttRewardAd at this point.
     */
    override fun onRewardVideoCached(ttRewardAd: TTRewardVideoAd) {
        rewardVideoAd = ttRewardAd
        onAdLoaded(GatherEntry.gatherTTValue(ttRewardAd), GatherEntry.gather(rewardVideoAd))
    }

    override fun onError(code: Int, message: String) {
        notifyError(code, message)
    }

    /**
     * A playback error goes through the same error path as a load failure, but with an AdError3
     * instead of an SDK code and message.
     */
    override fun onVideoError() {
        notifyError(AdError3())
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {}

    /**
     * Rewards reach the callback only through this method, since the deprecated onRewardVerify is
     * empty; an invalid reward notifies nothing.
     */
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        if (isRewardValid) rewardVerifyCallback?.onRewardVerified()
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {}

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {}

    override fun onSkippedVideo() {}

    override fun onVideoComplete() {}

    /**
     * Logs the gathered ad data, then reports the eCPM times 100, so a parsed 2.0 is formatted
     * from 200.0, or 0 when it is absent. logEcpmInfo runs even when no ad is stored.
     */
    override fun onAdShow() {
        val ad = rewardVideoAd
        if (ad != null) {
            Logger.tag(Strings.decrypt("", ""))
                .log(Strings.decrypt("", "") + GatherEntry.gather(rewardVideoAd))
            val sdkType = mapSdkName(ad.mediationManager.showEcpm.sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val format: NumberFormat = DecimalFormat(Strings.decrypt("", ""))
            val ecpm = ad.mediationManager?.showEcpm?.ecpm
            val showEcpm = if (ecpm != null)
                EcpmParser.parse(ecpm) else 0.0
            reportShow(sdkType, slotId, format.format(showEcpm * 100))
        }
        logEcpmInfo(rewardVideoAd?.mediationManager?.showEcpm)
    }

    /**
     * Reports a click with the same sdk type, slot id and scaled eCPM as the show report.
     */
    override fun onAdVideoBarClick() {
        val ad = rewardVideoAd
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
     * Base teardown runs first, then the mediation manager is released and the ad dropped, so a
     * later show plays nothing.
     */
    override fun destroy() {
        super.destroy()
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null
    }
}
