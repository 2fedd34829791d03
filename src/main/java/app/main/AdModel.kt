package app.main

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import loader.AdSlotManager

/**
 * The splash's ad: the splash slot (1023 when the ad settings are on, else 1020, as [SplashActivity] picks it),
 * loaded through [AdSlotManager] and shown in the splash's ad container. A failed load reaches the show callback
 * as [AdError2.LoadFailed], so the splash goes on.
 */
object AdModel {

    fun getFallbackAdModel(value: SplashAdActivity): FlyweightAd = SplashSlotAd(value)

    private class SplashSlotAd(private val host: SplashAdActivity) : FlyweightAd {

        private var ad: FlyweightAd? = null

        private val slotId: Int get() = if (host.getAdSettings().enabled) 1023 else 1020

        override val stateCode: Int get() = ad?.stateCode ?: 0

        override val price: Long get() = ad?.price ?: 0L

        override fun load2() {
            load(null)
        }

        override fun show3(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
            val loaded = ad
            if (loaded != null) {
                loaded.show3(activity, parentView, flyweightShowCallback)
            } else {
                load { it?.show3(activity, parentView, flyweightShowCallback) ?: flyweightShowCallback?.onAdFailed(AdError2.LoadFailed()) }
            }
        }

        override fun destroy() {
            ad?.destroy()
            ad = null
        }

        private fun load(then: ((FlyweightAd?) -> Unit)?) {
            AdSlotManager.instance.loadAd(slotId, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    ad = adFlyweight
                    host.loadedAd = adFlyweight
                    then?.invoke(adFlyweight)
                }

                override fun onAdFailed() {
                    then?.invoke(null)
                }
            }, coroutineScope = host.lifecycleScope)
        }
    }
}
