/*
 * Wraps an SDK splash ad in the BaseAdAdapter lifecycle, with fetching and showing as separate
 * steps. The constructor builds the SDK object from the application context, using a duration from
 * the ad's JSON config or 5000. load2 fetches only, and show attaches the ad to the given parent
 * view. Load reports render success, and display end is reported when the countdown reaches 0 or
 * the ad is dismissed. On no-fill, the base reportMode picks between a render failure and a plain
 * error.
 */
package app.ads.adapter

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.SplashAdCallback
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import ads.json.PlatformAdConfig
import ads.json.fromJson
import android.app.Activity
import android.view.ViewGroup
import app.strings.Strings
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 开屏广告
 **/
class SplashAd(adInfo: AdInfo) : BaseAdAdapter(adInfo), SplashAdCallback, SplashADListener {

    var splashAd: SplashAD? = null
    /**
     * Null when the config JSON gives no config; the constructor then uses 5000.
     */
    val config: PlatformAdConfig? = adInfo.configJson.fromJson()

    init {
        splashAd = SplashAD(
            AppHolder.appContext!!,
            adInfo.posId,
            this,
            config?.duration ?: 5000
        )
    }

    override fun load2() {
        super.load2()
        // Fetches without displaying; show later places the ad in parentView.
        splashAd?.fetchAdOnly()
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
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAd = null
    }
    
    override fun onADLoaded(expireTimestamp: Long) {
        // Success is reported on load, before the ad is presented; the gather result is not used
        // here.
        reportRenderSuccess(Strings.decode("", ""))
        GatherEntry.gather(splashAd)
    }

    override fun onADExposure() {}

    override fun onADTick(millisUntilFinished: Long) {
        // 倒计时结束即视为展示结束
        if (millisUntilFinished == 0L) {
            reportDisplayEnd()
        }
    }

    override fun onADClicked() {
        splashAd?.let {
            reportClick()
        }
    }

    override fun onADDismissed() {
        reportDisplayEnd()
    }

    override fun onNoAD(error: AdError?) {
        // Mode 3 reports no-fill as a render failure carrying the SDK code; every other mode
        // reports a plain error. A null error passes null code and message in both branches.
        when (reportMode) {
            3 -> {
                failRenderWithCode(error?.errorCode, error?.errorMsg)
            }
            else -> {
                reportError(error?.errorCode, error?.errorMsg)
            }
        }
    }

    override fun onADPresent() {
        // Show is reported only while the SDK object exists.
        splashAd?.let {
            reportShow()
        }
    }

}
