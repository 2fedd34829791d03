/*
 * Adapts the SDK's reward video ad to the base adapter. load() runs the base bookkeeping and then
 * asks the SDK to load, show() plays the ad, and this object is the SDK's listener for every
 * callback. The callbacks scale the SDK's ecpmLevel string by 100 for load, show and click
 * reports, and they pass failures and close on to the base reporting helpers.
 */
package ad.util

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.gather.config.AppHolder
import app.strings.Strings
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RewardVideoAd

class BaiduRewardVideoAd(adInfo: AdInfo) : BaseAdAdapter(adInfo), RewardVerifyListener,
    RewardVideoAd.RewardVideoAdListener {

    private var rewardVerifyCallback: RewardVerifyCallback? = null

    /**
     * Built on first access, so AppHolder.app must already be set by the first load() or show(),
     * or the !! throws.
     */
    private val adHolder by lazy {
        RewardVideoAd(
            AppHolder.app!!,
            adInfo.placementId,
            this
        )
    }
    val rewardVideoAd get() = adHolder

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun load() {
        super.load()
        rewardVideoAd.load()
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        rewardVideoAd.show()
    }

    override fun onAdClick() {
        val rate = rewardVideoAd.ecpmLevel
        // A blank or null ecpmLevel reports the Strings.decode fallback. Otherwise "12.5" becomes
        // 12.5f * 100 and reports "1250.0".
        reportClick(if (rate.isNullOrEmpty()) Strings.decode("", "") else (rate.toFloat() * 100).toString())
    }

    override fun onAdClose(progress: Float) {
        reportDisplayEnd()
    }

    override fun onAdFailed(msg: String?) {
        reportError(-1, msg)
    }

    override fun onAdLoaded() {
        val rate = rewardVideoAd.ecpmLevel
        // Uses toFloatOrNull with a 0 default, so a null or non-numeric level reports "0.0"
        // instead of the decoded fallback.
        reportLoad(((rate?.toFloatOrNull() ?: 0f) * 100).toString())
    }

    override fun onAdShow() {
        val rate = rewardVideoAd.ecpmLevel
        reportShow(if (rate.isNullOrEmpty()) Strings.decode("", "") else (rate.toFloat() * 100).toString())
    }

    override fun onAdSkip(progress: Float) {
        // Nothing
    }

    override fun onRewardVerify(rewardVerify: Boolean) {
        // A false verification is ignored, and nothing happens if setRewardVerifyCallback was
        // never called.
        if (rewardVerify) rewardVerifyCallback?.onRewardVerified()
    }

    override fun onVideoDownloadFailed() {
        // Nothing
    }

    override fun onVideoDownloadSuccess() {
        // Nothing
    }

    override fun playCompletion() {
        // Nothing
    }
}
