/*
 * Requests one feed ad through the TT ad SDK and routes its lifecycle to the caller's listeners.
 * loadAd builds the slot and passes this loader to adNative as the load listener. onFeedAdLoad
 * keeps each ad for destroy, pairs it with the adPositions entry at the same index and renders it.
 * A FeedAdRenderListener for each ad then forwards show, click and render success.
 */
package ads.feed2

import ad.format.AdLoader
import ad.format.FeedListener
import ad.format.FeedPositionListener
import ad.gather.config.AppHolder
import android.view.View
import app.strings.Strings
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import logging.Logger

/**
 * adPositions needs at least as many entries as ads returned, since onFeedAdLoad looks it up by
 * each ad's index.
 */
class FeedAdLoader(
    private val adPositions: List<Int>,
    val renderCallback: FeedPositionListener,
    private val eventListener: FeedListener

) : AdLoader, TTAdNative.FeedAdListener {

    private val codeId = ""

    /**
     * Holds every ad delivered to onFeedAdLoad so destroy can release it; nothing removes entries.
     */
    private val adList by lazy { mutableListOf<TTFeedAd>() }

    override fun destroy() {
        adList.forEach {
            it.destroy()
        }
    }

    override fun loadAd() {
        // Example: with a 1080 px screen and dpToPx(28) giving 84, pxToDp receives 996; its result
        // becomes the accepted express width, with height 0.
        val savedWidth = AppHolder.run {
            pxToDp(getScreenWidth() - dpToPx(7.0f * 4))
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(savedWidth.toFloat(), 0F)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(
                        Strings.decode("", ""),
                        VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(
                            1
                        ).build()
                    )
                    .setExtraObject(
                        Strings.decode("", ""),
                        RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
                    )
                    .setExtraObject(Strings.decode("", ""), true)
                    .setExtraObject(Strings.decode("", ""), 1000)
                    .setExtraObject(Strings.decode("", ""), 2000)
                    .setExtraObject(Strings.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()

        // Results come back to this loader through onError or onFeedAdLoad.
        adNative.loadFeedAd(adSlot, this)
    }

    /**
     * Created on the first loadAd from the activity current at that moment; later loads reuse it.
     */
    private val adNative by lazy {
        TTAdSdk.getAdManager().createAdNative(
            AppHolder.getConfigOrDefault().activityGetter?.getCurrentActivity()
        )

    }

    /**
     * A load failure is only logged; neither listener is called.
     */
    override fun onError(code: Int, message: String) {
        Logger.debug.log(Strings.decode("", "") + code)
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        Logger.debug.log(Strings.decode("", "") + ads)
        // A null list is ignored; ads are stored before rendering, so destroy also covers ads that
        // fail to render.
        ads?.let {
            adList.addAll(it)
        }
        ads?.forEachIndexed { index, ttFeedAd ->
            adPositions[index].let {
                // The listener is attached before render so this ad's render and show callbacks
                // reach it.
                ttFeedAd.setExpressRenderListener(FeedAdRenderListener(it, ttFeedAd))
                ttFeedAd.render()
            }
        }
    }


    /**
     * 当前Ad所展示的条目
     */
    inner class FeedAdRenderListener(
        private val feedPosition: Int,
        private val nativeAd: TTFeedAd,
    ) :
        MediationExpressRenderListener {

        /**
         * One wrapper per ad, so the click, show and render callbacks all pass the same
         * FeedAdItem.
         */
        private val feedAdItem: FeedAdItem = FeedAdItem(nativeAd)

        override fun onAdClick() {
            Logger.debug.log(Strings.decode("", "") + feedPosition)
            eventListener.onAdClick(feedAdItem)
        }

        override fun onAdShow() {
            Logger.debug.log(Strings.decode("", "") + feedPosition)
            Logger.debug.log(Strings.decode("", "") + nativeAd.mediationManager.showEcpm.ecpm)
            eventListener.onAdShow(feedAdItem)

        }

        /**
         * Render failure is only logged, so renderCallback gets nothing for this position.
         */
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            Logger.debug.log(Strings.decode("", "") + feedPosition)
        }

        override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
            Logger.debug.log(Strings.decode("", "") + feedPosition)
            // The rendered view argument is not forwarded; callers read it through
            // FeedAdItem.getView.
            renderCallback.onRender(feedPosition, feedAdItem)
        }
    }
}
