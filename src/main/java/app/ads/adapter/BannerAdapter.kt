/*
 * Wraps a GDT UnifiedBannerView so it can be loaded, attached to a container and tracked through
 * the shared reporting helpers. The view is built when the adapter is constructed, load2 starts
 * the request, and show inserts it into the caller's layout. The SDK then calls back here, and
 * each callback is forwarded as a load, error, click, exposure or close report. Once destroy
 * clears the view, the null checks in the click and exposure callbacks stop those reports.
 */
package app.ads.adapter

import ad.cache.AdErrorReporter
import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import app.strings.Strings.Decoder
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class BannerAdapter(adInfo: AdInfo) : BaseAdAdapter(adInfo), AdErrorReporter,
    UnifiedBannerADListener {

    /**
     * Created eagerly with whatever activity the configured getter returns; if no getter is
     * configured, a null activity is passed to the SDK.
     */
    @JvmField
    var bannerView: UnifiedBannerView? = UnifiedBannerView(
        AppHolder.getConfigOrDefault().activityGetter?.getCurrentActivity(),
        adInfo.placementId, this
    )

    override fun load2() {
        super.load2()
        bannerView?.loadAD()
    }

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdViewUtils.checkAdViewArgs(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        // A view can have only one parent, so it is detached from any earlier container before
        // being added to the new one.
        if (bannerView?.parent != null)
            (bannerView?.parent as ViewGroup).removeView(bannerView)

        parentView.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        // Clearing the reference makes onADClicked and onADExposure skip reporting for callbacks
        // that arrive after destruction.
        bannerView = null
    }

    override fun onADClicked() {
        if (bannerView != null) {
            reportClick()
        }
    }

    override fun onADClosed() {
        reportDisplayEnd()
    }

    override fun onADExposure() {
        if (bannerView != null) {
            reportExposure()
        }
    }

    override fun onADLeftApplication() {

    }

    override fun onADReceive() {
        // Reports the receive event together with the data gathered from the banner view.
        reportEvent(Decoder.decrypt("", ""), GatherEntry.gather(bannerView))
    }

    override fun onNoAD(adError: AdError?) {
        reportError(adError?.errorCode, adError?.errorMsg)
    }
}
