/*
 * Handles a finished ad load: it logs the load to analytics, then shows the ad inside the
 * PopupDialog binding's adContainer and passes a new PopupAdEventListener for later ad events.
 */
package MibeZo

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import android.widget.FrameLayout
import app.analytics.Analytics
import app.base.ActivityTracker
import app.strings.Strings as StringCipher

/** Колбэк загрузки рекламы: аналитика и показ через контейнер. */
class AdLoadCallback(private val thisRef: PopupDialog) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.trackAdLoaded(StringCipher.decrypt("", ""))
        // When no activity is current, the let block is skipped, so the ad is tracked but not
        // shown.
        ActivityTracker.getLazyInstance().currentActivity
            ?.let { activity ->
                val adContainer: FrameLayout = thisRef.binding.adContainer
                adFlyweight.show3(activity, adContainer, PopupAdEventListener())
            }
    }

    override fun onAdFailed() { }
}
