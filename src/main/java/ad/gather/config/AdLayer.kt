package ad.gather.config

import ad.cache.ActivityLifecycleTracker
import ad.util.BaiduAdapter
import ads.anythink.adapter.AnythinkAdapter
import ads.feed.AdSdkProvider
import android.app.Application
import app.ads.adapter.GdtPlatform
import app.ads.kuaishou.AdLoaderFactory
import app.strings.BuildConfig
import app.strings.Strings

/**
 * Boots the ad layer from the Application: the host config (app name, channel, debug flag, privacy
 * answers, the activity in front, the track listener), then the platform workshops by platform id.
 * The strategy itself comes later: stored or received (ads.strategy.AdStrategyFetcher after sign-in),
 * else the built-in one that [PrivacyConfig.getConfigJson] gives.
 */
object AdLayer {

    @JvmStatic
    @JvmOverloads
    fun boot(
        application: Application,
        channel: String = "",
        trackListener: AdTrackListener? = null,
        privacyAgreed: () -> Boolean = { true },
    ) {
        if (AdGather.initialized) {
            return
        }
        val activities = ActivityLifecycleTracker()
        application.registerActivityLifecycleCallbacks(activities)

        val builder = AdConfig.AdConfigBuilder()
            .setAppName(application.applicationInfo.loadLabel(application.packageManager).toString())
            .setChannel(channel)
            .setDebug(BuildConfig.DEBUG)
            .setPrivacyConfig(HostPrivacyConfig(privacyAgreed))
            .setActivityGetter(ActivityGetter { activities.currentActivity })
        if (trackListener != null) {
            builder.setTrackListener(trackListener)
        }
        AdGather.initialize(application, builder.build())

        AdGather.registerAdWorkshop(2, GdtPlatform())
        AdGather.registerAdWorkshop(3, BaiduAdapter())
        AdGather.registerAdWorkshop(5, AdLoaderFactory())
        AdGather.registerAdWorkshop(1001, AdSdkProvider())
        AdGather.registerAdWorkshop(1002, AnythinkAdapter())
    }

    /** The app's answers: the built-in strategy (hidden text) and the user's privacy agreement. */
    private class HostPrivacyConfig(private val privacyAgreed: () -> Boolean) : PrivacyConfig() {

        override fun getConfigJson(): String? = Strings.decode("", "")

        override fun isEnabled(): Boolean = privacyAgreed()
    }
}
