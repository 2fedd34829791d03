/*
 * Wraps a Kuaishou SDK rewarded video ad. load2 requests the ad with this object as the load
 * listener, onRewardVideoAdLoad keeps the first ad and subscribes this object to its interaction
 * events, and show plays it with a default configuration. Show is reported when the video starts
 * playing, and display end is reported when the page is dismissed. The callback given to
 * setRewardVerifyCallback fires only from the onRewardVerify overload that takes a map.
 */
package app.ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.error.AdLoadError
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class KsRewardVideoAdWrapper(
    adInfo: AdInfo
) : BaseAdLoader(adInfo), KsLoadManager.RewardVideoAdListener,
    KsRewardVideoAd.RewardAdInteractionListener, RewardVerifyListener {

    @JvmField
    var rewardVideoAd: KsRewardVideoAd? = null

    /**
     * Stays null until set, so a reward verification arriving earlier is dropped.
     */
    @JvmField
    var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun setRewardVerifyCallback(callback: RewardVerifyCallback) {
        rewardVerifyCallback = callback
    }

    override fun load2() {
        super.load2()
        // If getLoadManager returns null, no request goes out and no load callback follows.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, this)
    }

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val playConfig = KsVideoPlayConfig.Builder().build()
        rewardVideoAd?.showRewardVideoAd(activity, playConfig)
    }

    override fun onAdClicked() {
        // Passes the eCPM times 100, so 150 becomes 15000; it is 0 when no ad is held.
        reportClick(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onError(code: Int, msg: String?) {
        failLoadWithCode(code, msg)
    }

    override fun onExtraRewardVerify(rewardType: Int) {

    }

    override fun onPageDismiss() {
        reportDisplayEnd()
    }

    override fun onRewardStepVerify(
        taskType: Int,
        currentTaskStatus: Int
    ) {

    }

    /**
     * The no-argument variant leaves the reward callback untouched.
     */
    override fun onRewardVerify() {

    }

    override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd?>?) {
        if (ads.isNullOrEmpty()) {
            failLoad(AdLoadError())
        } else {
            // Keeps only the first element. A null first element leaves no listener set and
            // reports an eCPM of 0.
            for (ad in ads) {
                rewardVideoAd = ad
                rewardVideoAd?.setRewardAdInteractionListener(this)
                break
            }
            reportLoad(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
        }
    }

    override fun onRewardVideoResult(p0: List<KsRewardVideoAd?>?) {

    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    override fun onVideoPlayStart() {
        reportShow(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onVideoSkipToEnd(p0: Long) {
    }

    override fun onRewardVerify(rewardInfo: MutableMap<String, Any?>?) {
        rewardVerifyCallback?.onRewardVerified()
    }


}
