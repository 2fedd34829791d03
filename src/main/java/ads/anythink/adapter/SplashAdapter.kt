/*
 * Wraps an AnyThink splash ad so it reports through the shared ad-source tracker base class. The
 * SDK object is built lazily when load2, price2 or showAd first touches it, with this object as
 * its listener. load2 attaches the base status listener, sets the size extras and loads the ad.
 * showAd renders into the given container. SDK callbacks map onto the base methods for load
 * record, show, click, dismiss, no-ad and timeout.
 */
package ads.anythink.adapter

import ad.cache.AdEventListener
import ads.anythink.adapter.AbstractAdSourceTracker as BaseAdWrapper
import ad.cache.AdInfo
import ad.cache.SplashAdCallback
import ad.error.LogUtil
import ad.gather.config.AppHolder
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.strings.Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

class SplashAdapter(adInfo: AdInfo) : BaseAdWrapper(adInfo),
    SplashAdCallback, ATSplashAdListener {

    /**
     * The context is chosen when this is first accessed, not when the adapter is built. The SDK
     * receives this object as its listener, 30000 as its timeout argument and an empty string.
     */
    private val splashAd by lazy {
        // Prefer the foreground activity, fall back to the application context
        val context: Context = AppHolder.getConfigOrDefault().activityTracker?.currentActivity
            ?: AppHolder.appContext!!
        ATSplashAd(
            context,
            adInfo.placementId,
            this,
            30000,
            ""
        )
    }

    override fun load2() {
        super.load2()
        splashAd.setAdSourceStatusListener(sourceStatusListener)
        // A size of 0 means the screen size is used. For example, adWidth 0 on a 1080-wide screen
        // sends 1080, while adHeight 1920 is sent unchanged.
        val localExtra = hashMapOf<String, Any>(
            Strings.decode("", "") to adInfo.adWidth.let { if (it == 0) AppHolder.getScreenWidth() else it },
            Strings.decode("", "") to adInfo.adHeight.let { if (it == 0) AppHolder.getScreenHeight() else it },
        )
        splashAd.setLocalExtra(localExtra)
        splashAd.loadAd()
    }

    /**
     * Reading this before load2 creates the splash ad.
     */
    override val price2: Int
        get() = priceOf(splashAd.checkAdStatus()?.atTopAdInfo)

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // Unlike the rewarded ad, the splash ad draws into parentView.
        splashAd.show(activity, parentView)
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // A load that arrives after the timeout is not recorded; the timeout is reported by
        // onAdLoadTimeout.
        if (isTimeout) {
            return
        }
        val entity = splashAd.checkAdStatus()?.atTopAdInfo
        recordAdSourceEvent(entity, GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        // A non-numeric SDK error code is reported as 0.
        failLoadWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onAdShow(adInfo: ATAdInfo) {
        reportAdSourceResult(adInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdLoadTimeout() {
        failLoadTimeout(LogUtil())
    }

    override fun onAdClick(adInfo: ATAdInfo) {
        reportAdSourceAttempt(adInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
        reportDisplayEnd()
    }
}
