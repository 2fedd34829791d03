/*
 * Wraps an SDK rewarded video in the BaseAdAdapter lifecycle and passes reward verification to a
 * callback set from outside. The SDK object is built from the application context with this
 * instance as listener, load2 requests it, and show plays it in the given activity. The load
 * callback reports render success with gathered data, onADShow reports the show, and onReward
 * tells the registered callback the reward was verified. destroy only drops the reference, so
 * later click and show reports are skipped.
 */
package app.ads.adapter

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import android.app.Activity
import android.view.ViewGroup
import app.strings.Strings
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * 激励视频广告2
 **/
class RewardVideoAd2(adInfo: AdInfo) : BaseAdAdapter(adInfo), RewardVideoADListener,RewardVerifyListener {

    var rewardVideoAd: RewardVideoAD? = null
    /**
     * The JVM name keeps the property setter from clashing with the same-signature
     * setRewardVerifyCallback override below.
     */
    @set:JvmName("updateRewardVerifyCallback")
    var rewardVerifyCallback: RewardVerifyCallback?=null

    init {
        rewardVideoAd = RewardVideoAD(
            AppHolder.appContext!!,
            adInfo.posId,
            this
        )
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback=onRewardVerifyCallback
    }

    override fun load2() {
        super.load2()
        rewardVideoAd?.loadAD()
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
        rewardVideoAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd = null
    }

    override fun onVideoCached() {}

    override fun onVideoComplete() {}

    /**
     * Exposure is not reported here; onADShow reports the show.
     */
    override fun onADExpose() {}

    override fun onReward(map: Map<String, Any>) {
        // The map's reward data is not used, and nothing happens if no callback was set.
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onADClick() {
        rewardVideoAd?.let {
            reportClick()
        }
    }

    override fun onError(error: AdError?) {
        reportError(error?.errorCode, error?.errorMsg)
    }

    override fun onADClose() {
        reportDisplayEnd()
    }

    override fun onADLoad() {
        // Load success is reported as render success, since this listener has no separate render
        // callbacks.
        reportRenderSuccess(Strings.decode("", ""), GatherEntry.gather(rewardVideoAd))
    }

    override fun onADShow() {
        rewardVideoAd?.let {
            reportShow()
        }
    }

}
