/*
 * Loads one GDT native express ad, renders it and places it in a caller's container, forwarding
 * SDK callbacks to the reporting helpers. The flow runs in order: init configures the loader,
 * load2 requests one ad, onADLoaded keeps the first view, renders it and gathers its data, and
 * onRenderSuccess reports that data. An empty result or a render failure is routed to onLoadError.
 * show expects onADLoaded to have stored expressView first.
 */
package app.ads.adapter

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.ShowableAd
import ad.error.AdLoadError
import ad.error.UnknownAdError as AdRenderError
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import app.strings.Strings.Decoder
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class ExpressAdapter(adInfo: AdInfo) : BaseAdAdapter(adInfo),
    ShowableAd,
    NativeExpressAD.NativeExpressADListener {

    @JvmField
    var expressAd: NativeExpressAD? = null
    @JvmField
    var expressView: NativeExpressADView? = null
    @JvmField
    var gatherMap: Map<*, *>? = null

    /**
     * Requests full-width, auto-height ads using the application context, and sets a muted
     * autoplay policy for video creatives.
     */
    init {
        expressAd = NativeExpressAD(
            AppHolder.appContext!!, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            adInfo.placementId, this
        )
        expressAd?.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
    }

    override fun load2() {
        super.load2()
        // Asks the SDK for exactly one ad; onADLoaded only ever uses the first entry.
        expressAd?.loadAD(1)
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
        // Detaches the view from any previous container so re-showing the same ad in a new parent
        // does not fail.
        if (expressView?.parent != null)
            (expressView?.parent as ViewGroup).removeView(expressView)

        parentView.addView(expressView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Destroys the rendered view and drops the loader; expressView itself keeps its reference.
     */
    override fun destroy() {
        super.destroy()
        expressView?.destroy()
        expressAd = null
    }

    override fun onADClicked(adView: NativeExpressADView?) {
        reportClick()
    }

    override fun onADClosed(adView: NativeExpressADView?) {
        reportDisplayEnd()
    }

    override fun onADExposure(adView: NativeExpressADView?) {
        reportExposure()
    }

    override fun onADLeftApplication(adView: NativeExpressADView?) {
    }

    override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
        // A null or empty list counts as a load failure rather than success.
        if (!adList.isNullOrEmpty()) {
            expressView = adList[0]
            expressView?.render()
            // Gathered here and kept in a field because the success report is sent later, from
            // onRenderSuccess.
            gatherMap = GatherEntry.gather(expressView)
        } else {
            onLoadError(AdLoadError())
        }
    }

    override fun onNoAD(adError: AdError?) {
        reportError(adError?.errorCode, adError?.errorMsg)
    }

    /**
     * A render failure is reported through the same onLoadError path as an empty load, but with a
     * different error type.
     */
    override fun onRenderFail(adView: NativeExpressADView?) {
        onLoadError(AdRenderError())
    }

    override fun onRenderSuccess(adView: NativeExpressADView?) {
        reportEvent(Decoder.decrypt("", ""), gatherMap)
    }
}
