/*
 * Wraps a Kuaishou SDK interstitial ad in the shared loader contract. load2 requests an ad with
 * this object as the load listener. onInterstitialAdLoad keeps the first ad and registers this
 * object for its interaction events. show, close and the click, show and close callbacks then act
 * on that stored ad, and every load, show and click report passes the ad's eCPM times 100 through
 * formatEcpm.
 */
package app.ads.kuaishou

import ad.cache.AdCloseable
import ad.cache.AdEventListener
import ad.cache.AdInfo
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.error.AdLoadError
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsInterstitialAdWrapper(
    adInfo: AdInfo
) : BaseAdLoader(adInfo), AdCloseable,
    KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    /**
     * Null until a load succeeds. Before that, show and close do nothing and click reports pass 0
     * to formatEcpm.
     */
    @JvmField
    var interstitialAd: KsInterstitialAd? = null

    override fun load2() {
        super.load2()
        // If getLoadManager returns null, no request is sent and no load callback follows.
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, this)
    }

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val playConfig = KsVideoPlayConfig.Builder().build()
        interstitialAd?.showInterstitialAd(activity, playConfig)
    }

    override fun close() {
        // Dismisses the first Dialog found among the ad's fields via reflection.
        interstitialAd?.let { videoAd ->
            val fields = collectFields(videoAd)
            var dialog: Dialog? = null
            for (field in fields) {
                // Needed to read private fields. A read that throws is printed and the scan moves
                // on to the next field; if no field holds a Dialog, nothing is dismissed.
                field.isAccessible = true
                try {
                    val obj = field[videoAd]
                    if (obj is Dialog) {
                        dialog = obj
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dialog?.dismiss()
        }
    }

    override fun onAdClicked() {
        // For example, an eCPM of 150 reaches formatEcpm as 15000.
        reportClick(formatEcpm((interstitialAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdClosed() {
        reportDisplayEnd()
    }

    override fun onAdShow() {
        reportShow(formatEcpm((interstitialAd?.getECPM() ?: 0) * 100))
    }

    override fun onPageDismiss() {

    }

    override fun onRequestResult(adNumber: Int) {

    }

    override fun onError(code: Int, msg: String?) {
        failLoadWithCode(code, msg)
    }

    override fun onInterstitialAdLoad(ads: List<KsInterstitialAd?>?) {
        if (ads.isNullOrEmpty()) {
            failLoad(AdLoadError())
        } else {
            for (ad in ads) {
                interstitialAd = ad
                interstitialAd?.setAdInteractionListener(this)
                // Only the first element is kept. If it is null, no listener is set and the load
                // is reported with an eCPM of 0.
                break
            }
            reportLoad(formatEcpm((interstitialAd?.getECPM() ?: 0) * 100))
        }
    }

    override fun onSkippedAd() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(p0: Int, p1: Int) {

    }

    override fun onVideoPlayStart() {

    }

}
