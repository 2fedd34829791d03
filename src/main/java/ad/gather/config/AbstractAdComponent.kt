/*
 * Base for an ad component whose prepareAd schedules the subclass's create hook and then its start
 * hook on the main thread, each at most once per instance. Subclasses supply the type id and tag,
 * and getStrategy uses the type id to look up a strategy name in StrategyStore.
 */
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

    /**
     * Reads the user config on every call, so a changed setting takes effect on the next
     * prepareAd.
     */
    fun isFeatureEnabled(): Boolean {
        return AppHolder.instance.getConfigOrDefault().userConfig.isAdEnabled()
    }

    fun getStrategy() = StrategyStore.instance.getInstanceHolder().getStrategyName(getAdType())

    private var started = false
    val isStarted get() = started
    val isDisplayed get() = displayed

    /**
     * Both hooks are posted to the same main looper, so create runs before start. The flags are
     * set right after posting, so repeat calls never post again, even before the hooks have run.
     * While the feature is disabled, start is skipped and can still happen on a later call.
     */
    fun prepareAd(context: Context) {
        if (isStarted.not()) {
            var startMillis = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                onCreateAd(context)
            }
            Logger.Debug2.d(getTag() + Strings.decode("", "") + (SystemClock.elapsedRealtime() - startMillis) + Strings.decode("", ""))
            started = true
        }
        if (isDisplayed.not() && isFeatureEnabled()) {
            var startMillis = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                onStartAd(context)
            }
            Logger.Debug2.d(getTag() + Strings.decode("", "") + (SystemClock.elapsedRealtime() - startMillis) + Strings.decode("", ""))
            displayed = true
        }
    }

    abstract fun onStartAd(context: Context)
}
