package ad.gather.config

import logging.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.strings.Strings

abstract class AbstractAdComponent {
    /**
     * @return 用于标识一个广告类型的值
     */
    abstract fun getAdType(): Int

    abstract fun getTag(): String
    private var displayed = false

    open fun onCreateAd(context: Context) {

    }

    fun isFeatureEnabled(): Boolean {
        val holder = AppHolder.instance
        return holder.getConfigOrDefault().userConfig.isAdEnabled()
    }

    fun getStrategy() = StrategyStore.instance.getInstanceHolder().getStrategyName(getAdType())

    private var started = false
    val isStarted get() = started
    val isDisplayed get() = displayed

    fun prepareAd(context: Context) {
        if (isStarted.not()) {
            var st = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                onCreateAd(context)
            }
            Logger.Debug2.d(getTag() + Strings.decode("", "") + (SystemClock.elapsedRealtime() - st) + Strings.decode("", ""))
            started = true
        }
        if (isDisplayed.not() && isFeatureEnabled()) {
            var st = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                onStartAd(context)
            }
            Logger.Debug2.d(getTag() + Strings.decode("", "") + (SystemClock.elapsedRealtime() - st) + Strings.decode("", ""))
            displayed = true
        }
    }

    abstract fun onStartAd(context: Context)
}
