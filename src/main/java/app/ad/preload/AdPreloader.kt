/*
 * Preloads an ad config once per instance. Construction starts a GlobalScope coroutine on the IO
 * dispatcher that calls StrategyStore.loadAdConfig, logs how long it took, and sets state to
 * loaded or failed (a null result counts as failed). It then notifies and clears every registered
 * callback. Callers register through load, which wraps each waiter so it is told at most once and
 * answers at once if loading has already ended.
 */
package app.ad.preload

import ad.config2.AdConfig
import ad.gather.config.StrategyStore
import app.strings.Strings
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 广告预加载器。
 * 创建时在 IO 线程异步拉取广告配置，结束后通知所有已注册的回调。
 */
class AdPreloader {
    // 回调列表，支持多个访问者注册
    private val callbacks = CopyOnWriteArrayList<AdLoadCallback>()
    // 预加载状态
    var state = STATE_IDLE
    // 持有的已预加载广告配置
    var loadedAd: AdConfig? = null

    val startedAtMillis = SystemClock.elapsedRealtime()

    init {
        // 异步启动预加载
        GlobalScope.launch(Dispatchers.IO) {
            Logger.tag(Strings.decode("", "")).debug(Strings.decode("", ""))
            val startMs = SystemClock.elapsedRealtime()

            loadedAd = StrategyStore.instance.loadAdConfig()

            if (loadedAd != null) {
                Logger.tag(Strings.decode("", "")).debug(
                    Strings.decode("", "") + (SystemClock.elapsedRealtime() - startMs) +
                            Strings.decode("", "") + loadedAd
                )
                state = STATE_LOADED
            } else {
                Logger.tag(Strings.decode("", "")).debug(
                    Strings.decode("", "") + (SystemClock.elapsedRealtime() - startMs) +
                            Strings.decode("", "")
                )
                state = STATE_FAILED
            }

            // 无论成功失败都通知所有等待者，成功则通过 loadedAd 取最新值
            for (callback in callbacks) {
                callback.onAdLoaded(loadedAd)
            }
            // After clearing, waiters added later are not reached by this loop; load covers them
            // by checking state itself.
            callbacks.clear()
        }
    }

    fun addCallback(slotStrategyCallback: AdLoadCallback) {
        callbacks.add(slotStrategyCallback)
    }

    /** The loaded strategy, null until loaded or when none was found. */
    val config: AdConfig? get() = loadedAd

    /** Adds a waiter; when the load has already ended the waiter gets the result at once. Each waiter is told once. */
    fun load(slotStrategyCallback: AdLoadCallback) {
        // A waiter added just as loading ends can be reached both by the coroutine's loop and by
        // the state check below; the compareAndSet in OnceCallback lets only the first call
        // through.
        val once = OnceCallback(slotStrategyCallback)
        addCallback(once)
        // The waiter is added before state is checked, so a load that ends in between still
        // reaches it through the coroutine's loop.
        if (state != STATE_IDLE) {
            once.onLoaded(loadedAd)
        }
    }

    private class OnceCallback(private val callback: AdLoadCallback) : AdLoadCallback {
        private val called = AtomicBoolean(false)

        override fun onLoaded(adReq: AdConfig?) {
            if (called.compareAndSet(false, true)) {
                callback.onLoaded(adReq)
            }
        }
    }

    companion object {
        const val TIMEOUT_MILLIS = 9999
        const val STATE_IDLE = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
    }

}
