/*
 * Wraps the Baidu full-screen video ad. load2 lazily creates the SDK object with this adapter as
 * its listener and requests it, and show2 plays it. The listener callbacks turn load, show, click,
 * failure and close events into the inherited reports.
 */
package ad.util

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.FullScreenAdSupport
import ad.gather.config.AppHolder
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.FullScreenVideoAd

class FullScreenAdAdapter(info:AdInfo) : BaseAdAdapter(info)
        ,FullScreenAdSupport
        ,FullScreenVideoAd.FullScreenVideoAdListener
{

    // Created on first access with the application context, so AppHolder.appContext must be set by
    // then.
    val fullScreenAd by lazy { FullScreenVideoAd(AppHolder.appContext!!, info.placementId, this) }


    override fun load2() {
        super.load2()
        fullScreenAd.load()
    }


    override fun show2(
            activity: Activity,
            parentView: ViewGroup,
            callback: AdEventListener?
    ) {
        fullScreenAd.show()
    }


    //FullScreenVideoAdListener
    override fun onAdShow() {
        // Follows the same price rule as on click: eCPMLevel times 100, or empty text when the
        // level is null or empty.
        val price = if (fullScreenAd.eCPMLevel.isNullOrEmpty()) "" else {
            ((fullScreenAd.eCPMLevel?.toFloat()?:0F)*100).toString()
        }
        reportShow(price)
    }

    override fun onAdFailed(reason: String?) {
        failLoadWithCode(-1, reason)  //百度没给 code
    }

    override fun onAdLoaded() {
        // The load report sends "0.0" when the level is missing or unparsable.
        val price = ((fullScreenAd.eCPMLevel?.toFloatOrNull()?:0F)*100).toString()
        reportLoad(price)
    }

    override fun onAdSkip(progress: Float) {
    }

    override fun playCompletion() {
    }

    override fun onAdClick() {

        val price = if (fullScreenAd.eCPMLevel.isNullOrEmpty()) "" else {
            ((fullScreenAd.eCPMLevel?.toFloat()?:0F)*100).toString()
        }
        reportClick(price)
    }

    override fun onAdClose(progress: Float) {
        reportDisplayEnd()
    }


    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }


}
