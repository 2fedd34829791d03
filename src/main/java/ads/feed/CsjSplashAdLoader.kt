/*
 * Loads a CSJ splash ad through the SDK and shows it inside a container the caller supplies.
 * loadSdkAd requests an ad using the slot from getAdSlot, and this object receives the SDK's load,
 * render, show, click and close callbacks. The first ad that loads is kept in splashAd and
 * reported as a load. A later load replaces it and keeps the previous ad's view in splashView, so
 * show can detach that view. Show and click reports carry the platform, the slot and a price taken
 * from the mediation ecpm, and destroy releases the held ad's mediation manager and clears
 * splashAd.
 */
package ads.feed

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.SplashAdCallback
import ad.gather.config.AppHolder
import ad.gather.config.EcpmParser
import ad.util.AdViewUtils
import logging.Logger as LogFactory
import app.strings.Strings
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat

/**
 * 穿山甲开屏广告Loader
 */
class CsjSplashAdLoader(adInfo: AdInfo) : BaseAdLoader(adInfo), SplashAdCallback,
    TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {


    /**
     * Set by onSplashLoadSuccess and cleared in destroy; the show and click reports read their
     * ecpm from this ad, not from the callback argument.
     */
    var splashAd: CSJSplashAd? = null
    /**
     * Holds the view of an ad that a later load replaced; show detaches it from its parent.
     */
    var splashView: View? = null
    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewUtils.checkAdViewArgs("", "", activity, "", "", parentView)
        // Registering here sends the held ad's show, click and close events to this loader.
        splashAd?.setSplashAdListener(this)
        if (splashView != null) {
            val group = splashView?.parent as ViewGroup?
            group?.removeView(splashView)
        }
        val _splashView = splashAd?.splashView
        val parent = splashAd?.splashView?.parent
        // The view is moved only when it is not already in parentView. It is first removed from
        // any other parent because addView refuses a view that still has one.
        if (parent != parentView && _splashView != null) {
            if (parent is ViewGroup) {
                parent.removeView(_splashView)
            }
            parentView.addView(_splashView)
        }


    }

    override fun getAdSlot(): AdSlot
        {
            // A configured size of 0 falls back to the screen size, so a width of 0 on a
            // 1080-pixel-wide screen requests 1080.
            val imageWidth =
                if (AdConfig.imageWidth == 0) AppHolder.instance.screenWidth else AdConfig.imageWidth
            val imageHeight =
                if (AdConfig.imageHeight == 0) AppHolder.instance.screenHeight else AdConfig.imageHeight
            return AdSlot.Builder()
                .setCodeId(AdConfig.codeId)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .build()
                )
                .build()
        }

    override fun loadSdkAd() {
        // The last argument is the load timeout in milliseconds, here 30 seconds.
        adNative.loadSplashAd(adSlot, this, 30000)
    }

    override fun destroy() {

        super.destroy()
        if (splashAd != null) {
            splashAd!!.mediationManager?.destroy()
        }
        splashAd = null
    }


    override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
        Log.d(
            Strings.decode("", ""),
            Strings.decode("", "") + csjSplashAd?.mediationManager?.showEcpm?.ecpm
        )

        if (splashAd != null) {
            val platformId =
                mapSdkName(splashAd!!.mediationManager.showEcpm.sdkName)
            val slotId = splashAd!!.mediationManager?.showEcpm?.slotId
            val format = DecimalFormat(Strings.decode("", ""))
            // A missing ecpm counts as 0.0; a parsed value of 1.5 becomes 150 before formatting.
            var value =
                splashAd!!.mediationManager?.showEcpm?.ecpm?.let { EcpmParser.parse(it) } ?: 0.0

            val priceText = format.format(
                value * 100
            )
            reportShow(
                platformId, slotId,
                priceText
            )
        }
        logEcpmInfo(csjSplashAd?.mediationManager?.showEcpm)
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        // Only the first successful load is reported; a replacement is not reported.
        if (splashAd == null) {
            splashAd = ad
            reportLoadSuccess(
                GatherEntry.gatherTTValue(ad),
                GatherEntry.gather(ad)
            )
        } else {
            // 已有广告时保留其视图，释放旧广告并换成新加载的广告
            splashView = splashAd!!.splashView
            splashAd!!.mediationManager?.destroy()
            splashAd = ad

        }
    }

    override fun onSplashLoadFail(error: CSJAdError) {
        // A failure is reported only while no ad is held, so a failed reload keeps the earlier ad
        // and sends no failure report.
        if (splashAd == null)
            reportLoadFail(error.code, error.msg)
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        LogFactory.debug2
            .logger(Strings.decode("", ""))
            .log(
                this.toString() + Strings.decode("", "")
            )
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
        // A render failure is reported through the same path as a load failure.
        reportLoadFail(error.code, error.msg)
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        if (splashAd != null) {
            val platformId = mapSdkName(splashAd!!.mediationManager.showEcpm.sdkName)
            val slotId = splashAd?.mediationManager?.showEcpm?.slotId
            val format = DecimalFormat(Strings.decode("", ""))
            val priceText = format.format(
                (splashAd?.mediationManager?.showEcpm?.ecpm?.let { EcpmParser.parse(it) } ?: 0.0) * 100
            )

            reportClick(
                platformId, slotId,
                priceText
            )
        }

        // Each click starts another load, whose result arrives in onSplashLoadSuccess and replaces
        // the held ad.
        loadSdkAd()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        // A close of any type ends the display report.
        reportDisplayEnd()
    }


}
