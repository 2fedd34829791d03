/*
 * Loads a single banner express ad through the TT mediation SDK, renders it, places its view in a
 * caller's container and reports load, show, click and render events. Control starts at loadSdkAd,
 * which requests with getAdSlot. onNativeExpressAdLoad then keeps the first ad in expressAd,
 * registers this object for interaction callbacks and calls render. The render and interaction
 * callbacks report through the base loader, and showAd attaches the view once loading has
 * succeeded. destroy releases the ad.
 */
package ads.feed

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.AdShowable
import ad.error.AdLoadError
import ad.gather.config.EcpmParser
import ad.util.AdViewUtils
import app.strings.Strings
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class BannerExpressAd(adInfo: AdInfo) : BaseAdLoader(adInfo),
    AdShowable,
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Both maps are filled from the loaded ad before rendering and are handed to
     * reportRenderSuccess once the render finishes.
     */
    @JvmField
    var gatherData: Map<*, *>? = null
    @JvmField
    var gatherTtValue: Map<*, *>? = null
    /**
     * This is set only in onNativeExpressAdLoad and cleared in destroy; the callbacks read it
     * through let, so they do nothing after destroy.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null

    override fun showAd(
        activity: Activity,
        adContainer: ViewGroup,
        callback: AdEventListener?
    ) {
        AdViewUtils.checkAdViewArgs("", "", activity, "" ,"", adContainer)
        val adView = expressAd?.expressAdView
        // The view may still be attached to an earlier container
        adView?.let { view ->
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
        // The dislike callback is bound to the showing activity, so choosing a dislike reason
        // reaches onSelected.
        expressAd?.setDislikeCallback(activity, this)
        adContainer.addView(adView)
    }

    override fun getAdSlot(): AdSlot {
        // The height of 0f is passed with the configured width; setAdCount(1) matches
        // onNativeExpressAdLoad, which reads only the first ad.
        return AdSlot.Builder()
            .setCodeId(AdConfig.codeId)
            .setExpressViewAcceptedSize(AdConfig.expressWidth, 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(Strings.decode("", ""), VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1)
                        .build())
                    .setExtraObject(Strings.decode("", ""), RequestParameters.Builder()
                        .downloadAppConfirmPolicy(2)
                        .build())
                    .setExtraObject(Strings.decode("", ""), true)
                    .setExtraObject(Strings.decode("", ""), 1000)
                    .setExtraObject(Strings.decode("", ""), 2000)
                    .setExtraObject(Strings.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()
    }

    override fun loadSdkAd() {
        adNative.loadBannerExpressAd(getAdSlot(), this)
    }


    override fun destroy() {
        super.destroy()
        // The SDK ad is destroyed after the base cleanup, and the field is nulled so late
        // callbacks find no ad.
        expressAd?.destroy()
        expressAd = null
    }

    override fun onAdClicked(view: View, type: Int) {
        expressAd?.let { ad ->
            val platformId = mapSdkName(ad.mediationManager.showEcpm.sdkName)
            // The parsed ecpm, or 0.0 when it is missing, is multiplied by 100 before formatting;
            // a parsed 1.5 becomes 150.0.
            reportClick(
                platformId,
                ad.mediationManager?.showEcpm?.slotId,
                DecimalFormat(Strings.decode("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.let { EcpmParser.parse(it) } ?: 0.0) * 100)
            )
        }
    }

    override fun onAdShow(view: View, type: Int) {
        expressAd?.let { ad ->
            val platformId = mapSdkName(ad.mediationManager.showEcpm.sdkName)
            reportShow(
                platformId,
                ad.mediationManager?.showEcpm?.slotId,
                DecimalFormat(Strings.decode("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.let { EcpmParser.parse(it) } ?: 0.0) * 100)
            )
        }
        // This runs even when no ad is held, in which case null is passed.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        reportRenderSuccess(gatherTtValue, gatherData)
    }

    /**
     * A render failure goes through the same error path as a load error.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        notifyError(code, msg)
    }

    override fun onError(code: Int, message: String) {
        notifyError(code, message)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null list and an empty list both end in AdLoadError.
        val ad = ads?.firstOrNull()
        if (ad == null) {
            notifyLoadError(AdLoadError())
        } else {
            // The data is gathered before render, so it is ready when onRenderSuccess fires.
            gatherData = GatherEntry.gather(ad)
            gatherTtValue = GatherEntry.gatherTTValue(ad)
            expressAd = ad
            ad.setExpressInteractionListener(this)
            ad.render()
        }
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Selecting a dislike reason only ends display reporting; the view is not removed here.
        reportDisplayEnd()
        // when dislike item selected, the method will be called
    }

    override fun onCancel() {

    }

    override fun onShow() {}


}
