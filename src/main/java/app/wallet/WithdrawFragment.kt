/*
 * Handles the ad load for a WithdrawFragment: on success it logs an event and shows the ad in the
 * fragment's adContainer with a RetryAdListener, and on failure it logs an event, asks the
 * fragment to dismiss and writes an analytics entry.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.analytics.EventTracker
import app.search.AnalyticsLogger
import app.strings.Strings as StringCipher
import app.util.ToastUtil

class AdShowListener(private val fragment: WithdrawFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventTracker.trackAdEvent(StringCipher.decrypt("", ""))
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.adContainer,
            RetryAdListener(fragment)
        )
    }

    override fun onAdFailed() {
        EventTracker.trackAdEvent(StringCipher.decrypt("", ""))
        fragment.requestDismiss()
        AnalyticsLogger.log("", "", ToastUtil)
    }
}
