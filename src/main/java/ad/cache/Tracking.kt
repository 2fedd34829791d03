/*
 * Base for an ad platform adapter: a subclass supplies getAdType and overrides some of the
 * null-returning factory hooks. createAd routes an AdInfo by its adType code to a chain of those
 * hooks and returns the first non-null ad. startTracking runs onInitialize and then onStart, each
 * once, guarded by the initialized and started flags and timed into the log. Both steps are posted
 * to the main looper when shouldPostToMain returns true. The start step is skipped while the
 * privacy config is disabled. The companion forwards argument checks to ArgumentChecker under
 * several names.
 */
package ad.cache

import ad.gather.config.AppHolder
import ad.gather.config.StrategyStore
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.strings.Strings
import logging.Logger

abstract class Tracking() {

    /**
     * Set by startTracking once the start step has run or been posted; it backs isLoaded.
     */
    @JvmField
    var started: Boolean = false
    /**
     * Once set, later startTracking calls skip onInitialize.
     */
    @JvmField
    var initialized: Boolean = false

    val isLoaded: Boolean get() = started
    val isInitialized: Boolean get() = initialized

    open fun onInitialize(context: Context) {}
    /**
     * By default onStart goes through initSdk to initialize, so a subclass can hook in at any of
     * the three levels.
     */
    open fun onStart(context: Context) = initSdk(context)
    abstract fun getAdType(): Int

    /**
     * Each chain tries its hooks left to right through the elvis operator. The first non-null
     * result wins, and null means the adapter makes no ad of that kind.
     */
    open fun createBanner(adInfo: AdInfo): FlyweightAd? = createBannerAd(adInfo) ?: createFeedBannerAd(adInfo)
    open fun createSplash(adInfo: AdInfo): FlyweightAd? = createSplashLoader(adInfo) ?: createSplashAd(adInfo)
    open fun createInterstitial(adInfo: AdInfo): FlyweightAd? = createInterstitialAd(adInfo) ?: createInterstitialVideo(adInfo) ?: createInterstitialVideoAd(adInfo)
        ?: createFullScreenAd(adInfo) ?: createFullScreenVideoAd(adInfo)

    open fun createRewardVideo(adInfo: AdInfo): FlyweightAd? = createRewardVideoAd(adInfo)
    /**
     * Reward requests pass through createRewardVideo, so overriding either method changes what
     * code 600 yields.
     */
    open fun createReward(adInfo: AdInfo): FlyweightAd? = createRewardVideo(adInfo)
    open fun createFeed(adInfo: AdInfo): FlyweightAd? = createFeedAd(adInfo) ?: createNativeFeedAd(adInfo) ?: createExpress(adInfo) ?: createExpressAd(adInfo)
    open fun createNative(adInfo: AdInfo): FlyweightAd? = createNativeAd(adInfo) ?: createNativeUnified(adInfo)
    /**
     * Preload requests (code 400) reuse the splash chain.
     */
    open fun createPreload(adInfo: AdInfo): FlyweightAd? = createSplash(adInfo)


    /**
     * For example, adType 300 runs createInterstitial, while any code not listed, such as 700,
     * gives null.
     */
    open fun createAd(adInfo: AdInfo): FlyweightAd? = when (adInfo.adType) {
        100 -> createBanner(adInfo)
        200 -> createFeed(adInfo)
        300 -> createInterstitial(adInfo)
        400 -> createPreload(adInfo)
        500 -> createNative(adInfo)
        600 -> createReward(adInfo)
        else -> null
    }
    open fun onRelease(){}

    // The platform SDK's start: the workshops override initSdk or initialize.
    open fun initSdk(context: Context) = initialize(context)

    open fun initialize(context: Context) {}

    // The platform's app id from the strategy (StrategyStore.getStrategyName), read under each workshop's name for it.
    @get:JvmName("appIdValue")
    var appId: String? = null
        get() = field ?: getAdTypeName()

    /**
     * appId, getAppId and loadAppId all return the property, including its getAdTypeName fallback.
     * The property getter is renamed appIdValue on the JVM, so its generated getter does not clash
     * with getAppId here.
     */
    fun appId(): String? = appId

    fun getAppId(): String? = appId

    fun loadAppId(): String? = appId

    // What each workshop makes, by its own names; Tracking picks them by model in createAd.
    open fun createBannerAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFeedBannerAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createSplashLoader(adInfo: AdInfo): FlyweightAd? = null
    open fun createSplashAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createInterstitialAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createInterstitialVideo(adInfo: AdInfo): FlyweightAd? = null
    open fun createInterstitialVideoAlt(adInfo: AdInfo): FlyweightAd? = null
    open fun createInterstitialVideoAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFullScreenAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFullScreenAdV2(adInfo: AdInfo): FlyweightAd? = null
    open fun createFullScreenVideoAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFullScreenVideoTemplateAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createRewardVideoAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFeedAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createNativeFeedAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createFeedListAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createDrawAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createExpress(adInfo: AdInfo): FlyweightAd? = null
    open fun createExpressAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createExpressAdV2(adInfo: AdInfo): FlyweightAd? = null
    open fun createNativeAd(adInfo: AdInfo): FlyweightAd? = null
    open fun createNativeUnified(adInfo: AdInfo): FlyweightAd? = null

    /**
     * Asks the AppHolder singleton for the name of this adapter's type code. The lookup runs again
     * on each appId read while no value has been set.
     */
    fun getAdTypeName(): String? = AppHolder.getInstance().getAdTypeName(getAdType())


    /**
     * After both flags are set, further calls only log. While the privacy config is disabled,
     * initialization still happens, and start is tried again on each later call.
     */
    fun startTracking(context: Context) {

        Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + javaClass.simpleName + Strings.decrypt("", ""))


                if (!initialized) {
                    // When posting, onInitialize runs later on the main thread, but initialized is
                    // set at once. A second call made before the post runs does not post again.
                    if (shouldPostToMain()) {
                        Handler(Looper.getMainLooper()).post {
                            initializeWithLog(this, context)
                        }
                    } else {
                        // elapsedRealtime is monotonic, so the logged duration is not affected by
                        // changes to the wall clock.
                        val startTime = SystemClock.elapsedRealtime()
                        onInitialize(context)
                        val duration = SystemClock.elapsedRealtime() - startTime

                        Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
                    }
                    initialized = true
                }


                // Starting runs only once and only while the remote config enables it.
                if (!started) {
                    if (AppHolder.getConfigOrDefault().privacyConfig.isEnabled()) {
                        if (shouldPostToMain()) {
                            Handler(Looper.getMainLooper()).post {
                                startWithLog(this, context)
                            }
                        } else {
                            val startTime = SystemClock.elapsedRealtime()
                            onStart(context)
                            val duration = SystemClock.elapsedRealtime() - startTime

                            Thread.currentThread() == Looper.getMainLooper().thread
                            Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + getAdType() + Strings.decrypt("", "") + Thread.currentThread() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
                        }
                        // This flag is also set while a posted onStart is still queued, so
                        // isLoaded can report true before the start has run.
                        started = true
                    }
                }

    }

    /**
     * A subclass returns true to move both initialize and start onto the main looper. The default
     * runs them on the calling thread.
     */
    open fun shouldPostToMain(): Boolean = false

    companion object {
        /** [ArgumentChecker.checkArguments], as the screens reach it through Tracking. */
        @JvmStatic
        fun checkArguments(
            appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
            requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
        ) = ArgumentChecker.checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

        /**
         * Same forwarding as checkArguments, under another name.
         */
        @JvmStatic
        fun report(
            appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
            requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
        ) = ArgumentChecker.checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

        /** [ArgumentChecker.checkArguments] under the name the tier withdraw page calls it by (app.wallet.WithdrawFragment2). */
        @JvmStatic
        fun logAdEvent(
            appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
            requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
        ) = ArgumentChecker.checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

        /**
         * Runs the posted initialize step with the same timing and log as the inline branch of
         * startTracking.
         */
        fun initializeWithLog(tracking: Tracking, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            tracking.onInitialize(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + tracking.getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
        }

        /**
         * Runs the posted start step, timed and logged like the inline start branch.
         */
        fun startWithLog(tracking: Tracking, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            tracking.onStart(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + tracking.getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
        }
    }
}
