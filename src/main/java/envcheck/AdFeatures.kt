package envcheck

import app.base.ConfigRepository
import app.channel.ChannelManager

/**
 * The ad switch. Callers ask it under several names (isEnabled, isFeatureOn, isAdEnabled, isSupported;
 * policy.AdPolicyGate.isAdEnabled and common.AdPolicy.isAdFree are this class too): ads are on unless the
 * remote config (ConfigRepository, fetched at start-up and cached in preferences) switches them off.
 * Before any config has arrived the switch is on.
 */
object AdFeatures {

    @JvmStatic
    fun isEnabled(): Boolean = ConfigRepository.getCachedConfig()?.enabled ?: true

    @JvmStatic
    fun isFeatureOn(): Boolean = isEnabled()

    @JvmStatic
    fun isAdEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isSupported(): Boolean = isEnabled()

    @JvmStatic
    fun isAdFree(): Boolean = !isEnabled()

    /** A remote config is at hand (fetched, or read back from preferences). */
    @JvmStatic
    fun isReady(): Boolean = ConfigRepository.getCachedConfig() != null

    /** The install channel, which picks the dialog variants (com.task.mobile.ui.core.CoinTaskUi). */
    @JvmStatic
    fun read(): String? = ChannelManager.getChannel()

    // The wallet's app-info reports reach the device identity through here (AdFeatures.getInstance().deviceIdentity())
    @JvmStatic
    fun getInstance(): AdFeatures = this

    fun deviceIdentity(): DeviceIdentity = DeviceIdentity

    // BusLineViewModel2.searchPoi sends it where MapPoiSearcher sends DeviceIdentity.get(): the device id
    @JvmStatic
    fun currentValue(): String? = DeviceIdentity.get()

    // The about screen's debug info shows it (Ef2207ffffE.AboutActivity): the app's clock (server-synced TimeHelper)
    @JvmStatic
    fun currentTime(): Long = app.time.TimeHelper.currentTimeMillis()
}
