/*
 * Loads one feed ad through the mediation SDK, renders it when it is an express ad, and attaches
 * its view to a caller's container. loadSdkAd builds the request in getAdSlot and passes this
 * object as listener, so results arrive in onFeedAdLoad or onError. onFeedAdLoad keeps the first
 * ad and its gathered values in fields, which a render listener later reads to report result, show
 * and click events. showInContainer expects feedAd to have been set by a load, and destroy clears
 * it.
 */
package ads.feed

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.AdLoadable
import ad.error.AdLoadError
import ad.gather.config.AppHolder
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
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

import java.text.DecimalFormat

class FeedAdLoader(
    adInfo: AdInfo
) : BaseAdLoader(adInfo), AdLoadable, TTAdNative.FeedAdListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Overwritten on every successful load and read only by the render listener once rendering
     * succeeds.
     */
    private var ttValues: Map<*, *>? = null
    private var gatherData: Map<*, *>? = null
    private var feedAd: TTFeedAd? = null

    override fun showInContainer(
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
        var feedView = feedAd?.adView
        if (feedView?.parent != null) {
            (feedView.parent as ViewGroup).removeView(feedView)
        }
        parentView.addView(feedView)
    }

    override fun getAdSlot(): AdSlot {
        val mediationAdSlot =
            MediationAdSlot.Builder().setVolume(0.7f).setBidNotify(true).setExtraObject(
                Strings.decrypt("", ""),
                VideoOption.Builder().setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1).build()
            )
                .setExtraObject(
                    Strings.decrypt("", ""),
                    RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
                )
                .setExtraObject(Strings.decrypt("", ""), true)
                .setExtraObject(Strings.decrypt("", ""), 1000)
                .setExtraObject(Strings.decrypt("", ""), 2000)
                .setExtraObject(Strings.decrypt("", ""), DownAPPConfirmPolicy.NOConfirm).build()
        // Asks for a single ad, with the express width taken from AdConfig and a height of 0f.
        return AdSlot.Builder()
            .setCodeId(AdConfig.codeId)
            .setExpressViewAcceptedSize(AdConfig.expressWidth, 0f)
            .setAdCount(1)
            .setMediationAdSlot(mediationAdSlot)
            .build()
    }

    override fun loadSdkAd() {
        adNative.loadFeedAd(getAdSlot(), this)
    }

    /**
     * Any dislike choice ends the display, whatever position or name was picked.
     */
    override fun onSelected(position: Int, name: String?, selected: Boolean) {
        reportDisplayEnd()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    /**
     * feedAd is nulled after destroy so a later showInContainer finds no ad view to attach.
     */
    override fun destroy() {
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    override fun onError(code: Int, message: String) {
        reportError(code, message)
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd?>?) {
        // A null or empty list counts as a failed load.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(AdLoadError())
            return
        }
        // The dislike callback uses the last ad and the activity the tracker currently holds. With
        // one ad requested, this is the same ad that is kept below.
        ads.last()?.apply {
            setDislikeCallback(AppHolder.getInstance().activityTracker?.currentActivity, this@FeedAdLoader)
        }
        ads.forEach {
            gatherData = GatherEntry.gather(it)
            ttValues = GatherEntry.gatherTTValue(it)
            feedAd = it
            // A missing mediationManager makes the ad count as non-express, so the load is
            // reported as failed.
            var isExpressAd = false
            feedAd?.let { ad ->
                isExpressAd = ad.mediationManager?.isExpress ?: false
            }
            if (isExpressAd) {
                feedAd?.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onRenderSuccess(view: View?, width: Float, height: Float, s: Boolean) {
                        reportResult(ttValues, gatherData)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        reportError(code, msg)
                    }

                    override fun onAdClick() {
                        // The price is the parsed ecpm times 100, or 0.0 when any part is missing.
                        // For example, a parsed 1.5 becomes 150 before formatting.
                        feedAd?.also {
                            reportClick(
                                mapSdkName(it.mediationManager.showEcpm.sdkName),
                                it.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(Strings.decrypt("", "")).format((it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> EcpmParser.parse(ecpm) } ?: 0.0) * 100)
                            )

                        }
                    }

                    // Reports the same fields as a click, with the price derived the same way,
                    // then logs the ecpm info.
                    override fun onAdShow() {
                        feedAd?.also {
                            reportShow(
                                mapSdkName(it.mediationManager.showEcpm.sdkName),
                                it.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(Strings.decrypt("", "")).format((it.mediationManager?.showEcpm?.ecpm?.let { ecpm -> EcpmParser.parse(ecpm) } ?: 0.0) * 100)
                            )

                        }
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }
                })
                // Only onRenderSuccess reports the gathered values. A failed render goes to
                // reportError instead.
                feedAd?.render()
            } else onLoadFailed(AdLoadError())
            // Only the first ad of the batch is used.
            return
        }
    }
}
