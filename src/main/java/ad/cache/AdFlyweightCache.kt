/*
 * Keeps one shared ad object per ad unit and size in a process-wide cache, built through a
 * platform workshop on a miss, or stored as an AdFailure when it cannot be built. request is the
 * main entry: it drops evictable entries, then either builds a new ad through fetchNew and
 * getOrLoad or acts on the cached wrapper's state. It reports the outcome through a
 * FlyweightLoadListener. Every lookup uses the key form unitId_width_height, and a background
 * coroutine sweeps the map every 30 seconds using isEvictable.
 */
package ad.cache

import logging.Logger
import ad.cache.Tracking as AdWorkshop
import ad.error.AdError2
import cache.AdRequest as AdTrackData
import ad.gather.config.AdCallbacks
import app.strings.Strings
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The private constructor means the only instance is the lazily created one in the companion, so a
 * single sweeper coroutine is started.
 */
class AdFlyweightCache private constructor() {

    /**
     * Keys look like "u1_320_50" for unit u1 at 320x50; values include AdFailure markers as well
     * as real ads.
     */
    private val cache: ConcurrentHashMap<String, FlyweightAd?> = ConcurrentHashMap()

    companion object {
        @JvmStatic
        val instance: AdFlyweightCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdFlyweightCache()
        }
        const val TTL_MILLIS = 3000 * 1000L  // TTL 50 分钟
        const val CLEANUP_INTERVAL_MILLIS = 30 * 1000L  // 每 30 秒清理一次

    }


    /**
     * Returns true for null, for an ad whose price timestamp is at least TTL_MILLIS behind
     * elapsedRealtime, or for a wrapper in states 3 to 6. Only expired ads and state 5 wrappers
     * are destroyed here, so the caller must still remove the entry itself.
     */
    fun isEvictable(adFlyweight: FlyweightAd?): Boolean {
        // 超过 TTL，或包装对象处于 3~6 状态时，视为可淘汰
        if (adFlyweight == null || SystemClock.elapsedRealtime() - adFlyweight.price >= TTL_MILLIS ||
            (adFlyweight is BaseAdWrapper && adFlyweight.state in arrayOf(3, 4, 5, 6))
        ) {
            // && binds tighter than ||, so this reads (not null and expired) or (wrapper in state
            // 5).
            if (adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.price >= TTL_MILLIS ||
                (adFlyweight is BaseAdWrapper && adFlyweight.state == 5)
            ) {
                Logger.debug.channel(Strings.Decoder.decrypt("","")).debug(Strings.Decoder.decrypt("","")+ adFlyweight+Strings.Decoder.decrypt("","")+adFlyweight?.stateCode)
                // clear cached data here
                adFlyweight?.destroy()
            }
            return true
        }
        return false
    }

    /**
     * The mutex is local to this block, so only this coroutine ever takes it, and it keeps it for
     * as long as the loop runs.
     */
    init {
        // 开一个后台协程定时清理过期对象
        val lock = Mutex()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                lock.withLock {
                    // The loop has no exit, so the sweep repeats for the life of the process.
                    while (true) {
                        delay(CLEANUP_INTERVAL_MILLIS)
                        // ConcurrentHashMap iterators are weakly consistent, so removing through
                        // them while other threads add or remove entries does not throw.
                        val iterator = cache.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val flyweightAd = entry.value
                            if (isEvictable(flyweightAd)) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取一个 FlyweightAd，命中则复用，否则创建并缓存
     *
     * @return 缓存中的 FlyweightAd，可能为 null
     */
    fun getOrLoad(adInfo: AdInfo): FlyweightAd? {
        // Same key form as the other lookups, so request and fetchNew find what this stores.
        val key = adInfo.adUnitId + "_" + adInfo.adWidth + "_" + adInfo.adHeight
        if (!cache.containsKey(key)) {
            // With no workshop for the platform, an AdFailure with LoadFailed is cached, and later
            // calls return that failure without retrying.
            val adWorkshop = WorkshopRegistry.getAdWorkshop(adInfo.platformConfig?.platformId)
            if (adWorkshop == null) {
                Logger.debug.channel(Strings.Decoder.decrypt("","")).warn(Strings.Decoder.decrypt("","")+adInfo.platformConfig?.platformId)
                cache.put(key, AdFailure(AdError2.LoadFailed()))
            } else {
                if (!adWorkshop.isLoaded || !adWorkshop.isInitialized) {
                    // Throws if the app context has not been set yet.
                    adWorkshop.startTracking(AdCallbacks.AppHolder.appContext!!)
                }
                Logger.debug.channel(Strings.Decoder.decrypt("","")).info(Strings.Decoder.decrypt("","") + adWorkshop::class.simpleName)
                val flyweightAd = adWorkshop.createAd(adInfo)
                if (flyweightAd == null) {
                    Logger.debug.channel(Strings.Decoder.decrypt("","")).warn(
                        Strings.Decoder.decrypt("","") + adInfo.placement
                    )
                    // A null from createAd is cached as a NoAdFound failure, so getOrLoad returns
                    // a non-null value on this path.
                    cache.put(key, AdFailure(AdError2.NoAdFound()))
                } else {
                    cache.put(key, flyweightAd)
                    Logger.debug.channel(Strings.Decoder.decrypt("","")).info(
                        Strings.Decoder.decrypt("","") + (flyweightAd::class).simpleName + Strings.Decoder.decrypt("","") + adInfo
                    )
                }
            }
        }

        return cache[key]
    }

    /**
     * Returns the wrapper's price2, or null when the entry is missing or is not a BaseAdWrapper.
     */
    fun getLoadedPlatformId(platformAdId: String?, adWidth: Int, adHeight: Int): Int? {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val flyweightAd = cache[key]
        if (flyweightAd is BaseAdWrapper) {
            return flyweightAd.price2
        }
        return null
    }

    /** The price of the cached ad of [platformAdId] at this size, when it is a wrapper. */
    fun peekPrice(platformAdId: String?, adWidth: Int, adHeight: Int): Int? =
        getLoadedPlatformId(platformAdId, adWidth, adHeight)

    /**
     * Reads stateCode 2; isReady below reads stateCode 1.
     */
    fun isLoading(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val flyweightAd = cache[key]
        if (flyweightAd is FlyweightAd && flyweightAd.stateCode == 2) {
            return true
        }
        return false
    }

    fun isReady(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val key = platformAdId + "_" + adWidth + "_" + adHeight
        val flyweightAd = cache[key]
        if (flyweightAd is FlyweightAd && flyweightAd.stateCode == 1) {
            return true
        }
        return false
    }


    /**
     * 从广告平台拉取新的广告数据
     */
    fun fetchNew(
        adTrackData: AdTrackData, flyweightCallback: FlyweightLoadListener?, adWidth: Int,
        adHeight: Int
    ): FlyweightAd? {
        // priceText?.toInt() throws NumberFormatException for non-numeric text and gives null when
        // there is no text.
        val adInfo = AdInfo(
            adTrackData.network, adTrackData.platformConfig,
            adTrackData.adUnitId, adTrackData.priceText?.toInt(), "", adWidth, adHeight
        )
        val ad = getOrLoad(adInfo)
        if (ad == null) {
            flyweightCallback?.onAdLoaded(AdFailure(AdError2.CacheMiss()))
        } else if (ad is BaseAdWrapper) {
            // onAdError is reported as an AdFailure and onAdClosed reports the wrapper itself, so
            // the listener hears once per lifecycle event.
            ad.addLoadCallback(object : AdLifecycleListener {
                override fun onAdError(error: AdError2) {
                    flyweightCallback?.onAdLoaded(AdFailure(error))
                }

                override fun onAdClosed() {
                    flyweightCallback?.onAdLoaded(ad)
                }
            })
            ad.load2() // 重新加载
        } else {
            flyweightCallback?.onAdLoaded(ad)
        }

        // Stores the result again under the same key that getOrLoad used.
        cache.put(adTrackData.adUnitId + "_" + adWidth + "_" + adHeight, ad)
        return ad
    }

    fun request(adTrackData: AdTrackData, adFlyweightCallback: FlyweightLoadListener, adWidth: Int, adHeight: Int) {
        val placement = adTrackData.adUnitId + "_" + adWidth + "_" + adHeight
        // isEvictable may destroy the ad as a side effect before it is removed here.
        if (isEvictable(cache[placement])) {
            cache.remove(placement)
        }
        val ad = cache[placement]
        if (ad == null) {
            Logger.debug.channel(Strings.Decoder.decrypt("","")).info(Strings.Decoder.decrypt("","") + placement)
            fetchNew(adTrackData, adFlyweightCallback, adWidth, adHeight)
        } else if (ad is BaseAdWrapper) {
            Logger.debug.channel(Strings.Decoder.decrypt("","")).info(Strings.Decoder.decrypt("","") + placement + Strings.Decoder.decrypt("","") + ad.state)
            // 按包装对象的状态决定：发起加载、等待加载、直接回调或重新拉取
            when (ad.state) {
                // State 0 attaches the listener and starts a load.
                0 -> {
                    ad.addLoadCallback(object : AdLifecycleListener {
                        override fun onAdError(error: AdError2) {
                            adFlyweightCallback.onAdLoaded(AdFailure(error))
                        }

                        override fun onAdClosed() {
                            adFlyweightCallback.onAdLoaded(ad)
                        }
                    })
                    ad.load2() // 重新加载
                }

                // State 1 only attaches the listener and waits for the running load to call back.
                1 -> {
                    ad.addLoadCallback(object : AdLifecycleListener {
                        override fun onAdError(error: AdError2) {
                            adFlyweightCallback.onAdLoaded(AdFailure(error))
                        }

                        override fun onAdClosed() {
                            adFlyweightCallback.onAdLoaded(ad)
                        }
                    })
                }

                // State 2 is handed back at once without loading.
                2 -> {
                    adFlyweightCallback.onAdLoaded(ad)
                }

                // isEvictable already removes wrappers in states 3 to 6 above, so these branches
                // run only if the state changes between the two reads.
                3, 4 -> {
                    // 移除旧对象，重新拉取新的广告
                    cache.remove(placement)
                    fetchNew(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }

                5, 6 -> {
                    cache.remove(placement)
                    fetchNew(adTrackData, adFlyweightCallback, adWidth, adHeight)
                }

                else -> {}
            }
        } else {
            Logger.debug.channel(Strings.Decoder.decrypt("","")).warn(Strings.Decoder.decrypt("","") + placement + Strings.Decoder.decrypt("","") + ad)
            // Non-wrapper entries, such as cached AdFailure markers, are passed straight to the
            // caller.
            adFlyweightCallback.onAdLoaded(ad)
        }
    }
}
