/*
 * Loads one Kuaishou feed ad, keeps it, and puts its view into a caller's container. load() sends
 * the scene from BaseAdLoader, limited to one ad by configureBuilder. The SDK then calls
 * onFeedAdLoad or onError, and the interaction callbacks later report show, click and dislike.
 * showAd relies on feedAd, which stays null until onFeedAdLoad keeps an ad.
 */
package app.ads.kuaishou

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.FeedAdMarker
import ad.error.AdLoadError
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class FeedAdLoader(adInfo: AdInfo): BaseAdLoader(adInfo), FeedAdMarker, KsLoadManager.FeedAdListener,
    KsFeedAd.AdInteractionListener {
    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder.adNum(1)
    }

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene,this)
    }

    private var feedAd: KsFeedAd? = null
    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        val ksNativeAdView = feedAd?.getFeedView(activity)
        // A view can have only one parent, and addView throws if it already has one, so a view
        // reused from an earlier show is detached first.
        if(ksNativeAdView?.parent !=null){
            (ksNativeAdView.parent as ViewGroup).removeView(ksNativeAdView)
        }

        parentView.addView(
            ksNativeAdView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onError(code: Int, msg: String?) {
        reportError(code,msg)
    }

    override fun onFeedAdLoad(data: List<KsFeedAd>?) {
        if(data.isNullOrEmpty()){
            reportLoadFailed(AdLoadError())
        }else{
            // Only the first ad is kept. The loop breaks after one item, after making this object
            // that ad's interaction listener.
            for (ksFeedAd in data) {
                feedAd = ksFeedAd
                feedAd?.setAdInteractionListener(this)
                break
            }
            // The ad's ecpm is scaled by 100 before formatting, so an ecpm of 12 reports "1200". A
            // missing ad or a missing ecpm reports "0".
            reportLoad(formatEcpm((feedAd?.ecpm?:0)*100))
        }
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((feedAd?.ecpm?:0)*100))
    }

    override fun onAdShow() {
        reportShow(formatEcpm((feedAd?.ecpm?:0)*100))
    }

    override fun onDislikeClicked() {
        // A dislike ends the display through reportDisplayEnd.
        reportDisplayEnd()
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {
    }
}
