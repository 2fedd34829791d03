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

    @JvmField
    var started: Boolean = false
    @JvmField
    var initialized: Boolean = false

    val isLoaded: Boolean get() = started
    val isInitialized: Boolean get() = initialized

    open fun onInitialize(context: Context) {}
    abstract fun onStart(context: Context)
    abstract fun getAdType(): Int

    abstract fun createBanner(adInfo: AdInfo): FlyweightAd
    abstract fun createSplash(adInfo: AdInfo): FlyweightAd
    abstract fun createInterstitial(adInfo: AdInfo): FlyweightAd

    abstract fun createRewardVideo(adInfo: AdInfo): FlyweightAd
    abstract fun createReward(adInfo: AdInfo): FlyweightAd
    abstract fun createFeed(adInfo: AdInfo): FlyweightAd
    abstract fun createNative(adInfo: AdInfo): FlyweightAd
    abstract fun createPreload(adInfo: AdInfo): FlyweightAd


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

    fun getAdTypeName(): String? = AppHolder.getInstance().getAdTypeName(getAdType())


    fun startTracking(context: Context) {

        Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + javaClass.simpleName + Strings.decrypt("", ""))


                if (!initialized) {
                    if (shouldPostToMain()) {
                        Handler(Looper.getMainLooper()).post {
                            initializeWithLog(this, context)
                        }
                    } else {
                        val startTime = SystemClock.elapsedRealtime()
                        onInitialize(context)
                        val duration = SystemClock.elapsedRealtime() - startTime

                        Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
                    }
                    initialized = true
                }


                // Starting runs only once and only while the remote config enables it.
                if (!started) {
                    if (StrategyStore.getInstance().remoteConfig.isEnabled) {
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
                        started = true
                    }
                }

    }

    open fun shouldPostToMain(): Boolean = false

    companion object {
        fun initializeWithLog(tracking: Tracking, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            tracking.onInitialize(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + tracking.getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
        }

        fun startWithLog(tracking: Tracking, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            tracking.onStart(context)
            val duration = SystemClock.elapsedRealtime() - startTime
            Logger.Debug2.tag(Strings.decrypt("", "")).log(Strings.decrypt("", "") + tracking.getAdType() + Strings.decrypt("", "") + duration + Strings.decrypt("", ""))
        }
    }
}
