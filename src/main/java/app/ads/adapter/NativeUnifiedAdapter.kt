/*
 * Loads one GDT native unified ad and builds its on-screen view through NativeAdFactory, choosing
 * the layout from the placement's custom JSON. load2 requests one item, onADLoaded keeps the first
 * one, registers this adapter for its events and reports the gathered data, and show renders and
 * attaches it. Exposure and click events from the loaded data flow back through the
 * NativeADEventListener methods into the reporting helpers. show depends on onADLoaded having
 * stored adData.
 */
package app.ads.adapter

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.ShowableAd
import ad.error.AdLoadError
import ad.gather.config.AppHolder
import ad.util.AdViewUtils
import ads.json.CustomModel
import ads.json.fromJson
import ads.json.model
import app.nativead.NativeAdFactory
import app.strings.Strings.Decoder
import android.app.Activity
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class NativeUnifiedAdapter(adInfo: AdInfo) : BaseAdAdapter(adInfo),
    ShowableAd,
    NativeADUnifiedListener,
    NativeADEventListener {


    /**
     * Built at construction with the application context; the `!!` throws if that context has not
     * been set yet.
     */
    @JvmField
    var unifiedAd: NativeUnifiedAD? = NativeUnifiedAD(
        AppHolder.appContext!!,
        adInfo.placementId, this
    )

    @JvmField
    var adData: NativeUnifiedADData? = null

    override fun load2() {
        super.load2()
        unifiedAd?.loadData(1)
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
        // Parses the placement's custom JSON; a null model is still passed on to the factory.
        val customModel: CustomModel? = adInfo.customData.fromJson()
        // The `!!` requires a loaded ad, so calling show before onADLoaded throws. A null result
        // from the factory or the renderer is passed straight to addView.
        val adView = NativeAdFactory.instance
            .create(customModel?.model, adData!!)?.render(activity)
        parentView.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Releases the loaded ad data and drops the loader reference.
     */
    override fun destroy() {
        super.destroy()
        adData?.destroy()
        unifiedAd = null
    }

    override fun onADError(adError: AdError?) {
        reportError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
        if (!adList.isNullOrEmpty()) {
            adData = adList[0]
            // Without this registration the exposure, click and status callbacks below would never
            // fire for the loaded item.
            adData?.setNativeAdEventListener(this)
            val gatherMap = GatherEntry.gather(adData)
            reportEvent(Decoder.decrypt("", ""), gatherMap)
        } else {
            onLoadError(AdLoadError())
        }
    }

    override fun onADExposed() {
        reportExposure()

    }

    override fun onADStatusChanged() {

    }

    override fun onADClicked() {
        reportClick()
    }

    /**
     * Forwards the activity-resume signal to the loaded ad data.
     */
    override fun onActivityResume() {
        adData?.resume()
    }

    override fun onNoAD(adError: AdError?) {
        reportError(adError?.errorCode, adError?.errorMsg)
    }
}
