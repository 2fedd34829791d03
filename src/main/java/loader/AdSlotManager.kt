/*
 * Resolves an ad for a numbered slot by waiting for the slot strategy from SlotManager, fetching
 * every entry of the slot's parallel waterfall at once through AdFlyweightCache, and handing the
 * highest-priced result to an AdLoadListener. In loadAd, the strategy callback checks network
 * settings and config, then a coroutine on the main dispatcher starts one fetchAdSuspend per
 * waterfall entry and waits for all of them. The sized query methods look only at the first entry
 * of the slot's combined bidding, parallel and bottom waterfalls and ask the cache about its ad
 * id. One shared instance is reached through instance, and eventCallback is state read by both
 * loadAd and fetchAdSuspend.
 */
package loader

import ad.config2.AdConfig
import ad.loader.AdEventListener
import ad.loader.AdLoadListener
import ad.loader.ParallelAdCallback
import ad.config2.AdData
import ad.cache.AdFlyweightCache
import cache.AdRequest
import ad.cache.BaseAdWrapper
import ad.cache.FlyweightAd
import ad.cache.FlyweightLoadListener
import ad.cache.WorkshopRegistry
import ad.gather.config.AppHolder
import logging.Logger
import app.platform.PlatformRegistry
import app.ad.preload.AdLoadCallback
import app.ad.preload.SlotManager
import app.strings.Strings as Decryption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public class AdSlotManager private constructor() {


    companion object {

        /**
         * SYNCHRONIZED lazy creation means concurrent first calls to instance still build only one
         * AdSlotManager, and the private constructor leaves this as the only way in.
         */
        private val lazyInstance: Lazy<AdSlotManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotManager() }

        @JvmStatic
        public val instance: AdSlotManager get() = lazyInstance.value
    }

    /**
     * Optional listener, called only when the slot id is 1010 (up to three times in loadAd plus
     * once per entry fetched); nothing happens while it is null.
     */
    var eventCallback: AdEventListener? = null

    /**
     * Returns at once. Each onLoaded from SlotManager leads to one onAdLoaded or onAdFailed on
     * adFallOutCallback, posted through coroutineScope on Dispatchers.Main.
     */
    public fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        adFallOutCallback: AdLoadListener? = null,
        coroutineScope: CoroutineScope = GlobalScope,
    ) {
        Logger.forTag(Decryption.decrypt("", ""))
            .info(Decryption.decrypt("", "") + slotId)


        val adSlotObtainer = SlotManager.instance
        adSlotObtainer.load(object : AdLoadCallback {
            override fun onLoaded(adReq: AdConfig?) {
                if (slotId == 1010) {
                    eventCallback?.onEvent(Decryption.decrypt("", ""))
                }

                // Disabled network settings fail the request before the config is checked, so no
                // fetch starts.
                if (AppHolder.instance.networkSettings.isEnabled().not()) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }

                if (adReq == null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }

                // Only the first adList entry whose slotId matches is used, and only its
                // parallelAd waterfall; bidding and bottom waterfalls are not consulted here,
                // unlike in the sized query methods.
                val adDataBeans =
                    adReq.adList?.firstOrNull { it?.slotId == slotId }?.parallelAd?.waterfall
                // No matching slot, a slot without parallelAd and an empty waterfall all end in
                // onAdFailed.
                if (adDataBeans.isNullOrEmpty()) {
                    Logger.forTag(Decryption.decrypt("", ""))
                        .warn(slotId.toString() + Decryption.decrypt("", ""))

                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }

                    return
                }

                if (slotId == 1010) {
                    eventCallback?.onEvent(Decryption.decrypt("", ""))
                }

                coroutineScope.launch(Dispatchers.Main) {
                    if (slotId == 1010) {
                        eventCallback?.onEvent(Decryption.decrypt("", ""))
                    }
                    // This async is the launched coroutine's own builder, so all fetches start
                    // together as children of this job on the main dispatcher; null waterfall
                    // entries are still fetched, with null platform, id and model.
                    val async = adDataBeans.map {
                        async {
                            fetchAdSuspend(slotId, adWidth, adHeight, it)
                        }
                    }

                    // Awaiting in list order still waits for every fetch; filterIsInstance drops
                    // null results and any FlyweightAd that is not a BaseAdWrapper, so only priced
                    // wrappers compete.
                    val map = async
                        .map { it.await() }
                        .filterIsInstance<BaseAdWrapper>()

                    map.forEach { ao ->
                        Logger.forTag(Decryption.decrypt("", ""))
                            .log(
                                Decryption.decrypt(
                                    "",
                                    ""
                                ) + 
                                        slotId +
                                        Decryption.decrypt("", "") +
                                        ao.adInfo.adUnitId +
                                        Decryption.decrypt("", "") +
                                        ao.price2
                            )
                    }

                    // maxByOrNull keeps the first of equal maxima: prices 3, 7, 7 pick the entry
                    // at index 1. An empty list gives null and so onAdFailed.
                    val max = map.maxByOrNull { it.price2 }

                    if (max != null) {
                        Logger.forTag(Decryption.decrypt("", ""))
                            .log(
                                Decryption.decrypt("", "") +
                                        max.adInfo.platformId +
                                        Decryption.decrypt("", "") +
                                        max.adInfo.adUnitId +
                                        Decryption.decrypt("", "") +
                                        max.price2
                            )
                        adFallOutCallback?.onAdLoaded(max)
                    } else {
                        adFallOutCallback?.onAdFailed()
                    }
                }

            }


        })

    }

    /**
     * 以协程方式拉取单个广告，结果为回调返回的广告对象。
     */
    private suspend fun fetchAdSuspend(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdData?,
    ): FlyweightAd? =
        suspendCoroutine { cont ->
            if (slotId == 1010) {
                eventCallback?.onEvent(Decryption.decrypt("", ""))
            }
            Logger.forTag(Decryption.decrypt("", ""))
                .log(Decryption.decrypt("", "") + slotId + Decryption.decrypt("", "") + adData)

            // Each call asks the cache for a new load; the platform is looked up in
            // PlatformRegistry by the entry's platformId.
            AdFlyweightCache.instance.fetchNew(
                AdRequest(slotId, PlatformRegistry.findPlatform(adData?.platformId), adData?.adId, adData?.model),
                object : FlyweightLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd?) {
                        if (adFlyweight is BaseAdWrapper) {
                            Logger.forTag(Decryption.decrypt("", ""))
                                .log(
                                    Decryption.decrypt("", "") +
                                            slotId +
                                            Decryption.decrypt("", "") +
                                            adData?.model +
                                            Decryption.decrypt("", "") +
                                            adFlyweight.price2
                                )
                        } else {
                            Logger.forTag(Decryption.decrypt("", ""))
                                .log(
                                    Decryption.decrypt("", "") +
                                            slotId +
                                            Decryption.decrypt("", "") +
                                            adData?.model
                                )
                        }
                        // Resumes with whatever the listener delivers, so a null or non-wrapper
                        // result comes back as a value that loadAd later filters out.
                        cont.resume(adFlyweight)
                    }

                    
                },
                adWidth,
                adHeight
            )
        }

    /**
     * Joins bidding, then parallel, then bottom waterfalls and uses only the first element, so a
     * slot with bidding entries is answered from its first bidding entry. Returns null when the
     * slot is unknown or all three waterfalls are missing or empty.
     */
    public fun getAdForSlotSized(slotId: Int, adWidth: Int = 0, adHeight: Int = 0): Int? {
        val findSlot = SlotManager.instance.findSlot(slotId)
        val list = ArrayList<AdData?>()
        findSlot?.biddingAd?.waterfall?.let { list.addAll(it) }
        findSlot?.parallelAd?.waterfall?.let { list.addAll(it) }
        findSlot?.bottomAd?.waterfall?.let { list.addAll(it) }

        // list.first() may itself be null, in which case a null adId reaches peekPrice.
        return if (list.isEmpty()) null
        else AdFlyweightCache.instance.peekPrice(list.first()?.adId, adWidth, adHeight)



    }

    /**
     * Same first-entry selection as getAdForSlotSized; the answer is whatever the cache's
     * isLoading reports for that ad id and size, or false when no entry exists.
     */
    fun isAdReadySized(slotId: Int, width: Int = 0, height: Int = 0): Boolean {
        val findSlot = SlotManager.instance.findSlot(slotId)
        val list = ArrayList<AdData?>()
        findSlot?.biddingAd?.waterfall?.let { list.addAll(it) }
        findSlot?.parallelAd?.waterfall?.let { list.addAll(it) }
        findSlot?.bottomAd?.waterfall?.let { list.addAll(it) }

        return if (list.isEmpty()) false
        else AdFlyweightCache.instance.isLoading(list.first()?.adId, width, height)
    }

    /**
     * Displays nothing itself: it returns the cache's isReady result for the first entry's ad id,
     * or false when the slot has no waterfall entries.
     */
    fun showAdSized(slotId: Int, width: Int, height: Int): Boolean {
        val findSlot = SlotManager.instance.findSlot(slotId)
        val list = ArrayList<AdData?>()
        findSlot?.biddingAd?.waterfall?.let { list.addAll(it) }
        findSlot?.parallelAd?.waterfall?.let { list.addAll(it) }
        findSlot?.bottomAd?.waterfall?.let { list.addAll(it) }

        return if (list.isEmpty()) false
        else AdFlyweightCache.instance.isReady(list.first()?.adId, width, height)
    }


    fun fetchParallel(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdData>,
        parallelAdFlyweightCallback: FlyweightLoadListener,
        adWidth: Int,
        adHeight: Int,
    ) {

        // One ParallelAdCallback, built with the entry count and wrapping
        // parallelAdFlyweightCallback, is passed to every fetch, so all per-entry results go to
        // the same object.
        val underlyingCallback =
            ParallelAdCallback(parallelAdFlyweightCallback, adDataList.size)

        // Each entry becomes one fetchNew with the same slot and size; an empty list starts no
        // fetch.
        adDataList.forEach {
            AdFlyweightCache.instance.fetchNew(
                AdRequest(
                    slotId,
                    PlatformRegistry.findPlatform(it.platformId),
                    it.adId,
                    it.model
                ),
                underlyingCallback,
                adWidth,
                adHeight
            )
        }


    }






    /**
     * Runs loadAd with no listener and GlobalScope, so the network check and fetches still happen
     * but the chosen ad is handed to no one.
     */
    public fun prefetchAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        Logger.forTag(Decryption.decrypt("", ""))
            .info(Decryption.decrypt("", "") + slotId)

        loadAd(
            slotId,
            adWidth, adHeight
        )

    }

    // Starts the slot strategy load ahead of the screen's first ad request (AppServices.getInstance().start()).
    fun start() = SlotManager.instance.load(object : AdLoadCallback {
        // The empty body ignores the config; the call is made only for the load it starts in
        // SlotManager.
        override fun onLoaded(adReq: AdConfig?) {}
    })

    /**
     * Only WorkshopRegistry is torn down; eventCallback and the singleton itself are left as they
     * are.
     */
    public fun release() {
        WorkshopRegistry.destroyAll()
    }

    /** With a listener: loads the slot; without: prefetches it. */
    fun showAd(
        slotId: Int = 0,
        adWidth: Int = 0,
        adHeight: Int = 0,
        listener: AdLoadListener? = null,
        scope: CoroutineScope = GlobalScope,
        appid: Int? = null,
        eventId: Int? = null,
    ) {
        // A non-null listener selects loadAd, otherwise prefetchAd; appid, when given, takes the
        // place of slotId on both paths.
        if (listener != null) {
            loadAd(appid ?: slotId, adWidth, eventId ?: adHeight, listener, scope)
        } else {
            prefetchAd(appid ?: slotId, adWidth, eventId ?: adHeight)
        }
    }
}
