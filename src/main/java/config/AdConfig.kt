package config

import ad.gather.config.AppHolder
import ad.gather.config.StrategyStore
import app.strings.Strings

/**
 * The host values TopOn passes to ATSDK: the channel, the device ids and the app's id, version and
 * TopOn key. They are read from the ad layer's host config (AppHolder) when asked.
 */
class AdConfig private constructor() {

    val channel: String get() = AppHolder.getConfigOrDefault().channel

    val preferences = Preferences()

    class Preferences {
        val imei: String get() = AppHolder.getConfigOrDefault().deviceInfo.imei() ?: ""

        val oaid: String get() = AppHolder.getConfigOrDefault().deviceInfo.oaid() ?: ""

        val userId: String get() = AppHolder.getConfigOrDefault().userConfig.userId() ?: ""

        /** TopOn's app id: the strategy's app id of platform 1002. */
        val appId: String get() = StrategyStore.getInstance().getStrategyName(1002) ?: ""

        /** TopOn's app key (hidden). */
        val appKey: String get() = Strings.decode("", "")

        val appVersion: String
            get() {
                val context = AppHolder.appContext ?: return ""
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            }
    }

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(): AdConfig = instance
    }
}
