/*
 * Decides whether a splash may show at launch and holds the matching preferences. splashEnabled,
 * hotSplashEnabled and isColdLaunch are read once, when the view model is built. Each can* check
 * reports to AppReporter only after its first guard passes, then weighs the ad feature flag, the
 * restriction check, consent, and for ads also the channel and config. stateFlow gets its first
 * value from LaunchHelper on first access.
 */
package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.base.BaseViewModel
import app.base.ConfigRepository as ConfigStore
import app.channel.ChannelManager
import app.prefs.AppPreferences
import ad.report.AdReporter as AppReporter
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import app.strings.Strings
import envcheck.AdFeatures
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModel(application: Application) : BaseViewModel(application) {
    var splashEnabled: Boolean =
        AppPreferences.getBoolean(Strings.decode("", ""), true)
    var hotSplashEnabled: Boolean = AppPreferences.getBoolean(Strings.decode("", ""), true)
    val isColdLaunch: Boolean = ApplicationLifecycleObserver.isColdLaunch()

    /**
     * A warm start returns false without reporting; otherwise true only if the feature is on,
     * nothing is restricted and consent is not given.
     */
    fun canShowColdSplash(): Boolean {
        if (!isColdLaunch) return false
        AppReporter.instance().onSplashCheck()
        return AdFeatures.isFeatureOn() &&
                !RestrictionCheck.isRestricted() &&
                !AdConsentChecker.isConsented()
    }

    fun canShowHotSplash(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        AppReporter.instance().onSplashCheck()
        return AdFeatures.isFeatureOn() &&
                !AdConsentChecker.isConsented() &&
                !RestrictionCheck.isRestricted()
    }

    /**
     * Returns false only when the feature is off, the channel differs from the one named, and the
     * cached config is missing or not enabled, for example feature off, another channel and a null
     * config.
     */
    fun canShowAdSplash(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        AppReporter.instance().onSplashCheck()
        if (!AdFeatures.isFeatureOn() &&
            ChannelManager.getChannel() != Strings.decode("", "")) {
            val config = ConfigStore.instance.getCachedConfig()
            if (config?.enabled != true) return false
        }
        return true
    }

    val stateFlow: MutableStateFlow<LaunchState> by lazy {
        MutableStateFlow(
            if (LaunchHelper.isLaunchAllowed()) LaunchState.Allowed else LaunchState.Denied
        )
    }

    fun resetHotSplash() {
        AppPreferences.putBoolean(SPLASH_SHOWN_KEY, false)
    }


    fun resetColdSplash() {
        AppPreferences.putBoolean(SPLASH_DEFAULT_KEY, false)
    }


    companion object {
        val SPLASH_DEFAULT_KEY: String = Strings.decode("", "")
        val SPLASH_SHOWN_KEY: String = Strings.decode("", "")

        val COLD_LAUNCH_KEY: String = Strings.decode("", "")

        val COLD_SPLASH_KEY: String = Strings.decode("", "")
        val HOT_SPLASH_KEY: String = Strings.decode("", "")
    }
}
