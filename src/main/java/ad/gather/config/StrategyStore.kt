/*
 * Selects the ad configuration in force and initializes the content workshops of the platforms
 * that configuration lists. resolveConfig returns the remote JSON when defaultStrategy is on.
 * Otherwise it returns the in-memory local config, or a local config parsed from the JSON stored
 * under configKey, and falls back to the remote config. The parsed remote config is cached in
 * remoteConfig. applyPlatforms runs whenever a local config is chosen and when the remote config
 * is first parsed. setStrategy replaces the local config and persists its JSON so that a later
 * load can restore it.
 */
package ad.gather.config

import ad.config2.AdConfig
import ad.config2.AdConfigJson
import logging.Logger as LogFactory
import app.prefs.AppPreferences
import app.strings.Strings
import ad.cache.WorkshopRegistry

/**
 * 策略存储管理
 */
class StrategyStore {
    /**
     * Set by setStrategy or loaded from preferences; used before the remote config unless
     * defaultStrategy is on.
     */
    @JvmField
    var localConfig: AdConfig? = null
    /**
     * Once non-null, it is returned without parsing again.
     */
    @JvmField
    var remoteConfig: AdConfig? = null

    companion object {
        /**
         * Creates the single instance on first access, under a lock.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyStore()
        }

        fun getInstance(): StrategyStore {
            return instanceHolder.value
        }

        /**
         * Returns the same singleton as getInstance.
         */
        @get:JvmName("instanceRef")
        val instance: StrategyStore get() = getInstance()

        fun getInstanceHolder(): StrategyStore = getInstance()
    }

    // 本地自定义策略的存储键
    @JvmField
    val configKey = Strings.decode("", "")

    /**
     * 获取平台的最终建议策略名称 (支持降级)
     * 
     * @param platformCode 平台 ID
     * @return 策略名称
     */
    fun getStrategyName(platformCode: Int): String? {
        val resolved = resolveConfig()
        // Null when no config resolves or when the config has no entry for this platform.
        val name = resolved?.platformInfo?.get(platformCode)
        
        LogFactory.tag(Strings.decode("", "")).d(Strings.decode("", "") + name)
        return name
    }

    /**
     * 解析配置源
     */
    fun resolveConfig(): AdConfig? {
        // Read on every call, before any cached local config is considered.
        val defaultStrategy = AppHolder.getConfigOrDefault().defaultStrategy

        // 1. 如果开启默认策略，直接使用远程 JSON
        if (defaultStrategy) {
            return getRemoteConfig()
        }

        // 2. 优先使用内存中的本地自定义策略
        if (localConfig != null) {
            // Runs on each call; workshops that are already initialized are skipped inside
            // applyPlatforms.
            applyPlatforms(localConfig?.contents)
            return localConfig
        }

        // 3. 尝试从存储中加载自定义策略
        val storedJson = AppPreferences.getString(configKey, "")
        if (storedJson != null && storedJson.isNotEmpty()) {
            // A null parse result leaves localConfig null, so the next call reads and parses the
            // stored JSON again.
            localConfig = AdConfigJson.fromJson(storedJson)
            applyPlatforms(localConfig?.contents)
            LogFactory.tag(Strings.decode("", "")).d(Strings.decode("", "") + localConfig)
            return localConfig
        }

        // 4. 最后回退到远程默认配置
        return getRemoteConfig()
    }

    /**
     * 获取远程默认配置
     */
    private fun getRemoteConfig(): AdConfig? {
        val current = remoteConfig
        if (current != null) {
            return current
        }

        val config = AppHolder.getConfigOrDefault()
        val json = config.privacyConfig.getConfigJson()
        
        // Null or empty JSON leaves remoteConfig null, so a later call reads the JSON again.
        if (json != null && json.isNotEmpty()) {
            remoteConfig = AdConfigJson.fromJson(json)
            applyPlatforms(remoteConfig?.contents)
            LogFactory.tag(Strings.decode("", "")).d(Strings.decode("", "") + remoteConfig)
        }
        return remoteConfig
    }

    /**
     * 应用启用的平台初始化
     * 
     * @param platformList 平台列表
     */
    fun applyPlatforms(platformList: List<Int>?) {
        if (platformList == null) {
            return
        }
        
        for (platformId in platformList) {
            // Platforms with no registered content workshop are logged and skipped.
            val workshop = WorkshopRegistry.getContentWorkshop(platformId)
            if (workshop == null) {
                LogFactory.tag(Strings.decode("", "")).w(Strings.decode("", "") + platformId)
                continue
            }

            // 已初始化则跳过
            if (workshop.getInitialized() && workshop.getInitialized()) {
                continue
            }
            
            // 执行平台初始化
            LogFactory.tag(Strings.decode("", "")).w(Strings.decode("", "") + platformId)
            val context = AppHolder.appContext
            
            // AppHolder.appContext must be set before any platform is initialized, because the !!
            // throws NullPointerException on null.
            workshop.initialize(context!!)
        }
    }

    /**
     * 由外部设置具体策略内容 (JSON)
     * 
     * @param strategy 目标策略，JSON 字符串
     */
    fun setStrategy(strategy: String) {
        // If parsing fails, the current local config and the stored JSON stay unchanged.
        val newConfig = AdConfigJson.fromJson(strategy)
        if (newConfig != null) {
            localConfig = newConfig
            applyPlatforms(newConfig.contents)
            // Persisted so a fresh instance can restore it from preferences, though resolveConfig
            // still ignores it while defaultStrategy is on.
            AppPreferences.putString(configKey, strategy)
            LogFactory.tag(Strings.decode("", "")).d(Strings.decode("", "") + strategy)
        } else {
            LogFactory.tag(Strings.decode("", "")).w(Strings.decode("", ""))
        }
    }

    /**
     * Returns this object, which is the singleton when obtained through getInstance.
     */
    fun getInstanceHolder(): StrategyStore = this

    /** The strategy in force (see [resolveConfig]). */
    fun loadAdConfig(): AdConfig? = resolveConfig()
}
