/*
 * Gives each initializer subclass a two-stage startup: a core stage that runs once, and a deferred
 * stage that runs once the config's privacy setting is enabled. initialize drives both stages.
 * Each stage is either posted to the main looper or run on the calling thread, depending on
 * runsOnMainThread. Each is wrapped in a timer that logs the subclass priority and the elapsed
 * milliseconds. Two per-instance flags record which stages have started, so repeated initialize
 * calls only retry the deferred stage until privacy is enabled.
 */
package app.startup

import ad.gather.config.AppHolder
import ad.gather.config.StrategyStore
import app.strings.Strings
import logging.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

// 初始化基类
abstract class DeferredInitializer {
    /**
     * Both flags mean a stage was started or scheduled, not that it finished, and neither is ever
     * reset.
     */
    private var coreInitialized = false
    private var deferredInitialized = false

    // 核心初始化，首次调用 initialize 时执行
    open fun onInitCore(context: Context) {}
    // 延迟初始化，配置开启后执行
    abstract fun onInitDeferred(context: Context)

    fun initialize(context: Context) {
        if(!coreInitialized){
            val coreRunnable = {
                initBaseTimed(this, context)
            }
            if(runsOnMainThread()){
                Handler(Looper.getMainLooper()).post(coreRunnable)
            }else{
                runBaseInit(this, context)
            }
            // This flag is set before a posted runnable executes, so isCoreInitialized can be true
            // while onInitCore is still pending.
            coreInitialized = true
        }
        // The config is read on every call. While privacy is disabled nothing is flagged, so a
        // later initialize can still run the deferred stage.
        if(!deferredInitialized && AppHolder.getConfigOrDefault().privacyConfig.isEnabled()){
            val deferredRunnable = {
                initExtraTimed(this, context)
            }
            if(runsOnMainThread()){
                Handler(Looper.getMainLooper()).post(deferredRunnable)
            }else{
                runExtraInit(this, context)
            }
            deferredInitialized = true
        }
    }

    // 为 true 时初始化投递到主线程执行
    open fun runsOnMainThread(): Boolean = false

    abstract fun getPriority(): Int
    /**
     * The priority value also serves as the key for the strategy name lookup.
     */
    fun getTagName(): String? = StrategyStore.getInstanceHolder().getStrategyName(
        getPriority()
    )

    // -------------------- 计时工具函数 --------------------
    companion object {
        // 封装初始化方法并计时
        private fun initBaseTimed(initializer: DeferredInitializer, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            initializer.onInitCore(context)
            val costTime = SystemClock.elapsedRealtime() - startTime
            Logger.debug.tagged(Strings.decode("", "")).log(
                Strings.decode("", "") + initializer.getPriority() +
                    Strings.decode("", "") + costTime + Strings.decode("", "")
            )
        }

        // 封装初始化方法并计时
        private fun initExtraTimed(initializer: DeferredInitializer, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            initializer.onInitDeferred(context)
            val costTime = SystemClock.elapsedRealtime() - startTime
            Logger.debug.tagged(Strings.decode("", "")).log(
                Strings.decode("", "") + initializer.getPriority() +
                    Strings.decode("", "") + costTime + Strings.decode("", "")
            )
        }

        fun runBaseInit(initializer: DeferredInitializer, context: Context) {
            initBaseTimed(initializer, context)
        }

        fun runExtraInit(initializer: DeferredInitializer, context: Context) {
            initExtraTimed(initializer, context)
        }
    }


    // -------------------- 状态查询 --------------------
    val isCoreInitialized: Boolean get() = coreInitialized
    val isDeferredInitialized: Boolean get() = deferredInitialized

    fun getInitialized(): Boolean = isCoreInitialized
}
