/*
 * Keeps one shared AdPreloader and answers ad requests from it: requestSlot starts a fresh loader,
 * reloads a pending one or returns the loaded config, and findSlot searches that config by slot
 * id. A coroutine started on construction checks every thirty minutes and clears a loader twelve
 * hours old, so the next request reloads.
 */
package app.ad.preload

import ad.config2.AdSlot2
import android.os.SystemClock
import logging.Logger
import app.strings.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlotManager {

    var cache: AdPreloader? = null

    init {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                slotExpiryTask()
            }
        }
    }

    fun findSlot(slotId: Int): AdSlot2? {
        val adList = cache?.config?.adList ?: return null
        // Returns the first entry whose slotId matches; null entries never match.
        return adList.find { it?.slotId == slotId }
    }

    fun requestSlot(
        slotStrategyCallback: AdLoadCallback
    ) {
        // A missing or failed loader is replaced, while one in any other state except loaded is
        // asked to load again.
        if (cache == null || cache!!.state == AdPreloader.STATE_FAILED) {
            Logger.logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            val loader = AdPreloader()
            loader.load(slotStrategyCallback)
            cache = loader
        } else if (cache!!.state != AdPreloader.STATE_LOADED) {
            Logger.logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            cache!!.load(slotStrategyCallback)
        } else {
            Logger.logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            slotStrategyCallback.onLoaded(cache!!.config)
        }
    }

    // Periodically drops the cached loader once it is older than EXPIRY_MS.
    private suspend fun slotExpiryTask() {
        delay(CHECK_INTERVAL_MS)
        while (true) {
            val now = SystemClock.elapsedRealtime()
            // With a loader started at 1,000 ms and now at 43,201,000 ms, elapsed is 43,200,000,
            // equal to EXPIRY_MS, so the cache is cleared.
            val elapsed = now - (cache?.startedAtMillis ?: 0L)
            if (elapsed >= EXPIRY_MS) {
                cache = null
            }
            delay(CHECK_INTERVAL_MS)
        }
    }

    companion object {
        const val EXPIRY_MS = 12 * 60 * 60 * 1000L // 12 hours
        const val CHECK_INTERVAL_MS = 30 * 60 * 1000L // check every 30 minutes

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SlotManager()
        }
    }

    fun load(slotStrategyCallback: AdLoadCallback) = requestSlot(slotStrategyCallback)
}
