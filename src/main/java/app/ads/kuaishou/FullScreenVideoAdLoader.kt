/*
 * Loads a Kuaishou full-screen video ad and plays it on request. load() sends the scene built in
 * BaseAdLoader to the SDK. onFullScreenVideoAdLoad keeps the first returned ad and registers this
 * object for its playback callbacks, or reports a load failure when the list is null or empty.
 * showAd plays the kept ad in the given activity with a default KsVideoPlayConfig, ignores
 * parentView, and does nothing while no ad is kept.
 */
package app.ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.FullScreenVideoAdMarker
import ad.error.AdLoadError
import android.app.Activity
import android.view.ViewGroup
import app.strings.Strings
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class FullScreenVideoAdLoader(adInfo: AdInfo) : BaseAdLoader(adInfo), FullScreenVideoAdMarker,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private var fullScreenAd: KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene,this)
    }
    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val videoPlayConfig = KsVideoPlayConfig.Builder().build()
        fullScreenAd?.showFullScreenVideoAd(activity, videoPlayConfig)
    }

    override fun onError(code: Int, msg: String?) {
        reportError(code,msg)
    }

    override fun onFullScreenVideoAdLoad(data: MutableList<KsFullScreenVideoAd>?) {
        if(data.isNullOrEmpty()){
            reportLoadFailed(AdLoadError())
        }else{
            for (ksFullScreenVideoAd
            in data) {
                fullScreenAd = ksFullScreenVideoAd
                fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
                break
            }
            // The load is reported with the result of Strings.decrypt, not with formatEcpm as the
            // click and show reports use.
            reportLoad(Strings.decrypt("",""))
        }
    }

    override fun onFullScreenVideoResult(p0: MutableList<KsFullScreenVideoAd>?) {

    }

    override fun onAdClicked() {
        reportClick(formatEcpm((fullScreenAd?.ecpm?:0)*100))
    }

    /**
     * Dismiss, play error, play end and skip are all ignored, so none of them reports an end of
     * display.
     */
    override fun onPageDismiss() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    override fun onVideoPlayEnd() {
    }

    /**
     * The show is counted when playback starts, with ecpm scaled by 100 as in onAdClicked.
     */
    override fun onVideoPlayStart() {
        reportShow(formatEcpm((fullScreenAd?.ecpm?:0)*100))
    }

    override fun onSkippedVideo() {

    }
}
