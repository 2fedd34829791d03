package ad.cache

import ad.config.PlatformConfig
import ad.config2.AdConfig as Strategy
import ad.config2.AdData
import ad.config2.AdSlot2
import ad.config2.ParallelConfig
import ad.gather.config.AdConfig
import ad.gather.config.AppHolder
import ad.gather.config.PrivacyConfig
import ad.gather.config.StrategyStore
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import app.ad.preload.SlotManager
import app.util.AppContext
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test platform 9: its workshop makes [FakeAd]s, whose load reports the price set for their unit id (-1: no fill). */
object FakeWorkshop : Tracking() {
    const val PLATFORM = 9

    override fun getAdType(): Int = PLATFORM

    override fun createReward(adInfo: AdInfo): FlyweightAd = FakeAd(adInfo)
}

class FakeAd(adInfo: AdInfo) : BaseAdWrapper(adInfo) {
    var shownIn: ViewGroup? = null

    override fun load() {
        super.load()
        val price = prices[adInfo.adUnitId] ?: -1
        if (price < 0) failAdWithCode(-1, "no fill") else reportBidPrice(price.toString())
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        shownIn = parentView
        lastShown = this
    }

    companion object {
        val prices = mutableMapOf<String, Int>()

        /** The fake ad shown last, for screens that show the ad they load without handing it out. */
        var lastShown: FakeAd? = null
    }
}

object AdTestSetup {

    /** The host set-up the ad layer reads, with platform 9 registered; no strategy, no slot config. */
    fun host(privacyAgreed: Boolean = true, builtInStrategy: String? = null): Application {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        AppHolder.appContext = app
        AppHolder.config = AdConfig.AdConfigBuilder()
            .setPrivacyConfig(object : PrivacyConfig() {
                override fun isEnabled(): Boolean = privacyAgreed
                override fun getConfigJson(): String? = builtInStrategy
            })
            .build()
        WorkshopRegistry.registerAdWorkshop(FakeWorkshop.PLATFORM, FakeWorkshop)
        StrategyStore.getInstance().localConfig = null
        StrategyStore.getInstance().remoteConfig = null
        SlotManager.instance.cache = null
        return app
    }

    /** A strategy with [slots] for platform 9. */
    fun strategy(vararg slots: AdSlot2): Strategy =
        Strategy(mapOf(FakeWorkshop.PLATFORM to "test-app"), null, slots.toList())

    /** A slot whose parallel waterfall holds reward ads (model 600) of [unitIds] on platform 9. */
    fun slot(slotId: Int, vararg unitIds: String): AdSlot2 = AdSlot2(
        slotId, "slot", 1, 0, null,
        ParallelConfig(unitIds.size, 0, unitIds.map { AdData(FakeWorkshop.PLATFORM, it, "600", 0, 1) }),
        null
    )

    fun adInfo(unitId: String, slotId: Int = 1020): AdInfo =
        AdInfo(slotId, PlatformConfig(FakeWorkshop.PLATFORM, "test-app"), unitId, 600, "", 0, 0)

    /** Runs the main looper until [done], while background work goes on. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
