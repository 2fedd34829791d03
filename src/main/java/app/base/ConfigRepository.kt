/*
 * Keeps the app's remote configuration as an in-memory copy backed by a string in AppPreferences.
 * Reads go through getCachedConfig, which parses the stored string on first use, and getConfig
 * falls back to a fixed default reward config. fetchConfig sends a signed request on the process
 * lifecycle scope. ResponseCollector then stores and parses the decrypted reply, updates shortcuts
 * and posts map-key data on the EventBus.
 */
package app.base

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import app.context.AppContextHolder
import logging.Logger as LogFactory
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import BradaNia.lifecycleScopeOf
import app.prefs.AppPreferences
import app.shortcuts.ShortcutHelper as ShortcutUpdater
import app.strings.Strings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.base.MapKey as MapKeyConfig
import app.base.Metrics as RewardConfig

object ConfigRepository {
    /**
     * Null until it is read from preferences or replaced by a successful fetch, so every reader
     * goes through getCachedConfig.
     */
    private var cachedConfig: ConfigHolder? = null

    // The spellings callers use: ConfigStore.instance, AppConfig.instance.config / AppConfig.config, AppConfig.refresh()
    val instance: ConfigRepository get() = this

    /**
     * The JvmName keeps this getter from clashing with the getConfig() function on the JVM, where
     * both would otherwise be named getConfig.
     */
    @get:JvmName("config")
    val config: RewardConfig get() = getConfig()

    fun refresh() = fetchConfig()

    /**
     * Preferences key read by getCachedConfig, decoded once when the object is initialized.
     */
    val configKey: String = Strings.Decoder.decrypt("", "")

    val defaultRewardConfig: RewardConfig by lazy {
        RewardConfig(666, 666, 1332, 1332, 5000, listOf(5000, 10000), 100)
    }

    fun setCachedConfig(config: ConfigHolder?) {
        cachedConfig = config
    }

    // Falls back to the config stored in preferences when nothing is cached yet
    fun getCachedConfig(): ConfigHolder? {
        // If parsing yields null the cache stays empty, so the stored string is parsed again on
        // the next call.
        if (cachedConfig == null) {
            val prefs = AppPreferences
            if (prefs.contains(configKey)) {
                cachedConfig = parseEnvelope(AppPreferences.getString(configKey, null))
            }
        }
        return cachedConfig
    }

    fun getConfig(): RewardConfig {
        return getCachedConfig()?.rewardConfig ?: defaultRewardConfig
    }

    fun isFeatureEnabled(): Boolean {
        val config = getCachedConfig()
        // True only when a cached config exists, its shortcut config is non-null and maxCount is
        // exactly 1.
        return config != null && config.shortcuts != null && config.shortcuts.maxCount == 1
    }

    fun fetchConfig() {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder().setCommon(DeviceParamsFactory.buildCommonParams()).build()
        val owner = ProcessLifecycleOwner.get()
        val scope = lifecycleScopeOf("", "", owner, owner)
        // Returns at once, and ResponseCollector handles the reply later.
        scope.launch {
            val json = ApiSigner.createRequest(Strings.Decoder.decrypt("", ""), request)
            val respClass = ClassRefFactory.create(Response.CommonResponse::class.java)
            // Request errors are ignored; the cached or default config stays in use
            buildRequestFlow("", "", respClass, json, respClass).catch {}.collect(ResponseCollector)
        }
    }

    object ResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Non-200 responses are dropped, leaving the current config in place.
            if (value.code == 200) {
                val rawData = GetAppCfg.GetAppCfgResponse.parseFrom(value.data.value).content
                val configString = ApiSigner.decrypt(rawData)
                LogFactory.Logger.log(Strings.Decoder.decrypt("", "") + configString)
                if (configString.isNotEmpty()) {
                    AppPreferences.putString(Strings.Decoder.decrypt("", ""), configString)
                    // The in-memory copy is replaced directly, so later reads skip preferences.
                    cachedConfig = parseEnvelope(configString)
                    val context = AppContextHolder.getLazyInstance().requireContext()
                    val config = getCachedConfig()
                    ShortcutUpdater.updateShortcuts(context, config?.shortcuts)
                    // EventBus subscribers receive the map key under the MapKey class name, and
                    // nothing is posted for a null or empty key.
                    if (getCachedConfig()?.mapKey?.isNotEmpty() == true) {
                        val mapKeyConfig = MapKeyConfig(getCachedConfig()?.mapKey!!)
                        ServiceLocator.get(EventBus::class.java).post(MapKeyConfig::class.java.name, mapKeyConfig, 0L)
                    }
                }
            }
        }
    }
}
