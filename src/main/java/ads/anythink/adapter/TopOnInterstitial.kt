/*
 * Wraps a TopOn interstitial as an ad source and routes its SDK callbacks into the shared tracker
 * reports. The SDK object is built once, at construction, and this class registers itself as its
 * listener. load2 attaches the tracker's source-status listener and then starts the request. A
 * load records the top ad's info, gathered data and request id. A failure reports the SDK's code
 * and text. A click reports an attempt, a show a result, a close the end of display, and a video
 * error a render failure. After destroy the SDK object is gone, so later calls do nothing.
 */
package ads.anythink.adapter

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.gather.config.AppHolder
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry

/** TopOn interstitial (model 300), reported like the other TopOn adapters. */
class TopOnInterstitial(adInfo: AdInfo) : AbstractAdSourceTracker(adInfo), ATInterstitialListener {

    private var interstitialAd: ATInterstitial? = null

    init {
        // Prefer the foreground activity, fall back to the application context
        val context: Context = AppHolder.getConfigOrDefault().activityTracker?.currentActivity
            ?: AppHolder.appContext!!
        // If no activity is tracked and appContext is null, the !! throws here, so the app holder
        // must be set up before any instance is made.
        val ad = ATInterstitial(context, adInfo.placementId)
        ad.setAdListener(this)
        interstitialAd = ad
    }

    override fun load2() {
        super.load2()
        // The status listener is set before load() so that it is in place for the whole request.
        interstitialAd?.setAdSourceStatusListener(sourceStatusListener)
        interstitialAd?.load()
    }

    /**
     * The price is read from the SDK on each access; once the ad is destroyed, priceOf receives
     * null.
     */
    override val price2: Int
        get() = priceOf(interstitialAd?.checkAdStatus()?.atTopAdInfo)

    override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // Only the activity reaches the SDK, which shows the interstitial over it.
        interstitialAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        interstitialAd = null
    }

    override fun onInterstitialAdLoaded() {
        val entity = interstitialAd?.checkAdStatus()?.atTopAdInfo
        recordAdSourceEvent(entity, GatherEntry.gather(interstitialAd), GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdLoadFail(adError: AdError) {
        // The SDK's code is text: "4001" becomes 4001, and text that is not a number becomes 0.
        failLoadWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onInterstitialAdClicked(adInfo: ATAdInfo) {
        reportAdSourceAttempt(adInfo, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo) {
        reportAdSourceResult(adInfo, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo) {
        reportDisplayEnd()
    }

    /**
     * Video start and end report nothing; only a video error is reported, as a render failure.
     */
    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo) {
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo) {
    }

    override fun onInterstitialAdVideoError(adError: AdError) {
        failRenderWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }
}
