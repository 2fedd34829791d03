/*
 * Holds the ad settings a host passes in, built through the nested AdConfigBuilder. The builder
 * starts from defaults: false flags, empty strings, a new PrivacyConfig and null optional
 * collaborators. Its set methods return the builder so calls can be chained, while its replace
 * methods change a value and return nothing. build copies the builder's current values into the
 * read-only fields, and the properties at the end expose the same privacyConfig and activityGetter
 * under other names.
 */
package ad.gather.config

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/**
 * The constructor is private, so build() is the only way to get an instance, and every field is
 * read from the builder once, in init.
 */
class AdConfig private constructor(builder: AdConfigBuilder) {
    @JvmField
    val debug: Boolean
    @JvmField
    val defaultStrategy: Boolean
    @JvmField
    val privacyConfig: PrivacyConfig
    @JvmField
    val appName: String
    @JvmField
    internal val activityGetter: ActivityGetter?
    @JvmField
    internal val trackListener: AdTrackListener?
    @JvmField
    internal val channel: String
    @JvmField
    val customLocalConfig: JSONObject?

    internal val pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch?

    init {
        // These assignments copy references at build time, so later builder calls don't change
        // this config, but the same PrivacyConfig and JSONObject instances stay shared with the
        // builder.
        debug = builder.mDebug
        defaultStrategy = builder.mDefault
        customLocalConfig = builder.mCustomLocalConfig
        privacyConfig = builder.mPrivacyConfig
        activityGetter = builder.mActivityGetter
        trackListener = builder.mTrackListener
        pluginVersionSwitch = builder.mPluginVersionSwitch
        appName = builder.mAppName
        channel = builder.mChannel
    }

    class AdConfigBuilder {
        @JvmField var mDebug = false
        @JvmField var mDefault = false
        @JvmField var mActivityGetter: ActivityGetter? = null
        @JvmField var mTrackListener: AdTrackListener? = null
        @JvmField var mPluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        @JvmField var mCustomLocalConfig: JSONObject?= null
        /**
         * Each builder starts with its own new PrivacyConfig, and every config built from it
         * without a replacement refers to that same instance.
         */
        @JvmField var mPrivacyConfig: PrivacyConfig = PrivacyConfig()
        @JvmField var mAppName: String = ""
        @JvmField var mChannel: String = ""

        fun setActivityGetter(activityGetter: ActivityGetter): AdConfigBuilder {
            this.mActivityGetter = activityGetter
            return this
        }

        /**
         * Unlike setActivityGetter this accepts null, so it can clear a value set earlier; it
         * returns Unit and can't be chained.
         */
        fun replaceActivityGetter(activityGetter: ActivityGetter?) {
            mActivityGetter = activityGetter
        }

        fun setAppName(appName: String): AdConfigBuilder {
            this.mAppName = appName
            return this
        }

        fun replaceAppName(appName: String) {
            mAppName = appName
        }

        fun setChannel(channel: String): AdConfigBuilder {
            this.mChannel = channel
            return this
        }

        fun replaceChannel(channel: String) {
            mChannel = channel
        }

        fun setPluginVersionSwitch(checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch): AdConfigBuilder {
            mPluginVersionSwitch = checkPanglePluginVersionExistingSwitch;
            return this
        }

        fun replacePluginVersionSwitch(plg: ICheckPanglePluginVersionExistingSwitch?) {
            mPluginVersionSwitch = plg
        }

        fun setDebug(isDebug: Boolean): AdConfigBuilder {
            mDebug = isDebug
            return this
        }

        fun replaceDebug(mDebug: Boolean) {
            this.mDebug = mDebug
        }

        fun setDefaultStrategy(defaultStrategy: Boolean): AdConfigBuilder {
            mDefault = defaultStrategy
            return this
        }

        fun replaceDefaultStrategy(mDefault: Boolean) {
            this.mDefault = mDefault
        }

        /**
         * Accepts null, which leaves customLocalConfig null in the built config.
         */
        fun setCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?): AdConfigBuilder {
            mCustomLocalConfig = gromoreCustomLocalConfig
            return this
        }

        fun replaceCustomLocalConfig(customLocalConfig: JSONObject?) {
            mCustomLocalConfig = customLocalConfig
        }

        fun setPrivacyConfig(privacyConfig: PrivacyConfig): AdConfigBuilder {
            mPrivacyConfig = privacyConfig
            return this;
        }

        fun replacePrivacyConfig(mPrivacyConfig: PrivacyConfig) {
            this.mPrivacyConfig = mPrivacyConfig
        }

        fun setTrackListener(trackListener: AdTrackListener): AdConfigBuilder {
            this.mTrackListener = trackListener
            return this
        }

        fun replaceTrackListener(mTrackListener: AdTrackListener?) {
            this.mTrackListener = mTrackListener
        }

        /**
         * Each call makes a new AdConfig from the builder's current values, so one builder can
         * produce several configs that differ by the replace calls made between builds.
         */
        fun build(): AdConfig {
            return AdConfig(this)
        }
    }

    // The host's device data, user data and switches all come from its PrivacyConfig.
    val deviceInfo: PrivacyConfig get() = privacyConfig

    val userConfig: PrivacyConfig get() = privacyConfig

    val networkSettings: PrivacyConfig get() = privacyConfig

    val settings: PrivacyConfig get() = privacyConfig

    /**
     * Public read-only access to the internal activityGetter; it is null when no getter was set.
     */
    val activityTracker: ActivityGetter? get() = activityGetter

    /** The host's remote switches (the TopOn error pairs that filter networks). */
    val remoteConfig: PrivacyConfig get() = privacyConfig
}
