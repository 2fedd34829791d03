/*
 * Wraps a Kuaishou SDK splash screen ad. load2 requests it and onSplashScreenAdLoad stores the
 * result. show obtains the ad's view with this object as interaction listener and places it
 * full-size in the given container. Load, show and click reports carry the eCPM times 100.
 * Skipping and the end of display both report display end, and a show error is reported as a
 * render failure, not a load failure.
 */
package app.ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.SplashAdCallback
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.util.AdViewUtils
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashAdWrapper(
    adInfo: AdInfo
) : BaseAdLoader(adInfo), SplashAdCallback, KsLoadManager.SplashScreenAdListener,
    KsSplashScreenAd.SplashScreenAdInteractionListener {

    @JvmField
    var splashScreenAd: KsSplashScreenAd? = null

    override fun load2() {
        super.load2()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, this)
    }

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdViewUtils.checkAdViewArgs("", "", activity, "", "", parentView)
        val splashView: View? = splashScreenAd?.getView(activity, this)

        // A View can have only one parent, so it is detached from any earlier container before
        // being added.
        splashView?.parent?.let {
            (it as ViewGroup).removeView(splashView)
        }
        activity.let {
            parentView.addView(splashView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((splashScreenAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdShowEnd() {
        reportDisplayEnd()
    }

    override fun onAdShowError(code: Int, msg: String?) {
        failRenderWithCode(code, msg)
    }

    override fun onAdShowStart() {
        reportShow(formatEcpm((splashScreenAd?.getECPM() ?: 0) * 100))
    }

    override fun onDownloadTipsDialogCancel() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onError(code: Int, msg: String?) {
        failLoadWithCode(code, msg)
    }

    override fun onRequestResult(adNumber: Int) {
    }

    override fun onSkippedAd() {
        reportDisplayEnd()
    }

    override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
        // Stored even when null, which replaces any earlier ad.
        this.splashScreenAd = splashScreenAd
        reportLoad(formatEcpm((splashScreenAd?.getECPM() ?: 0) * 100))
    }

}
