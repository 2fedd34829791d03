/*
 * Wraps an AnyThink rewarded video ad so it reports through the shared ad-source tracker base
 * class. The constructor creates the SDK ad with this object as its listener and attaches lazily
 * built local extras. load2 runs the base step, attaches the base status listener and starts the
 * SDK load. SDK callbacks then feed the base reporting methods: load record, play start, click,
 * close and the two failure kinds. onReward passes the reward to the callback stored by
 * setRewardVerifyCallback. After destroy the ad reference is null, so every later safe call on it
 * does nothing.
 */
package ads.anythink.adapter

import ad.cache.AdEventListener
import ads.anythink.adapter.AbstractAdSourceTracker as BaseAdWrapper
import ad.cache.AdInfo
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.gather.config.AppHolder
import ad.util.AdViewUtils as ViewArgs
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.strings.Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

class RewardVideoAdapter(adInfo: AdInfo) : BaseAdWrapper(adInfo),
    ATRewardVideoListener, RewardVerifyListener {
    /**
     * Stays null until setRewardVerifyCallback runs; a reward that arrives before then is dropped.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    /**
     * Built on first access, from init through localExtra; AppHolder.appContext must be non-null
     * or the !! throws. Keys come from Strings.decode.
     */
    private val extraInfo by lazy {
        JSONObject().apply {
            put(Strings.decode("", ""), AppHolder.appContext!!.packageName)
            put(Strings.decode("", ""), adSlotId)
            put(Strings.decode("", ""), adInfo.placementId)
            put(Strings.decode("", ""), AppHolder.getConfigOrDefault().settings.toJson())
        }
    }
    /**
     * Holds one entry, extraInfo serialized to a JSON string, so reading this map also builds
     * extraInfo.
     */
    private val localExtra by lazy {
        mutableMapOf<String, Any>().apply {
            put(Strings.decode("", ""), extraInfo.toString())
        }
    }

    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * The ad and its listener exist from construction, so they are in place before load2 is
     * called.
     */
    init {
        // Prefer the foreground activity, fall back to the application context
        val context: Context = AppHolder.getConfigOrDefault().activityTracker?.currentActivity
            ?: AppHolder.appContext!!
        val ad = ATRewardVideoAd(context, adInfo.placementId)
        ad.setAdListener(this)
        ad.setLocalExtra(localExtra)
        rewardVideoAd = ad
    }

    override fun setRewardVerifyCallback(callback: RewardVerifyCallback) {
        rewardVerifyCallback = callback
    }

    override fun load2() {
        super.load2()
        // The status listener is attached before load so that no source status from this request
        // is missed.
        rewardVideoAd?.setAdSourceStatusListener(sourceStatusListener)
        rewardVideoAd?.load()
    }

    /**
     * Price of the top-ranked ready ad; after destroy the chain yields null, and priceOf receives
     * that null.
     */
    override val price2: Int
        get() = priceOf(rewardVideoAd?.checkAdStatus()?.atTopAdInfo)

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        ViewArgs.check("", "", activity, "", "", parentView)
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd = null
    }

    override fun onRewardedVideoAdLoaded() {
        // After a load the top ready ad is recorded together with the data gathered from the SDK
        // object and its request id.
        val entity = rewardVideoAd?.checkAdStatus()?.atTopAdInfo
        recordAdSourceEvent(entity, GatherEntry.gather(rewardVideoAd), GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
        reportAdSourceResult(adInfo, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
        reportAdSourceAttempt(adInfo, GatherEntry.getRequestId(rewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
        reportDisplayEnd()
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        // The SDK error code is a string, so "4001" becomes 4001 and a non-numeric code becomes 0.
        failLoadWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) {
        // Playback failures go to the render-failure path, not the load-failure path.
        failRenderWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        rewardVerifyCallback?.onRewardVerified()
    }
}
