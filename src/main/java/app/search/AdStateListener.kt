/*
 * Watches one flyweight ad's events for the search fragment, tracks each under the screen name and
 * starts follow-up work. A click closes a closable ad five seconds later, a failure falls back to
 * showing the ad in an activity, and a response reloads the splash ad after two seconds. Delayed
 * work runs in the fragment's lifecycle scope.
 */
package app.search

import ad.cache.AdCloseable
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.strings.Strings.Decoder
import search.SearchFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdStateListener(private val fragment: SearchFragment, private val adFlyweight: FlyweightAd) : AdEventListener {
    override fun onAdShown() {
        EventTracker.trackAdShown(fragment.screenName + Decoder.decrypt("",""))
    }

    override fun onAdClicked() {
        EventTracker.trackAdClicked(fragment.screenName + Decoder.decrypt("",""))
        // The smart cast to AdCloseable lets close() be called inside the coroutine.
        if (adFlyweight is AdCloseable) {
            // Closable ads are closed five seconds later
            fragment.lifecycleScope.launch {
                delay(5000)
                adFlyweight.close()
            }
        }
    }

    override fun onAdFailed(adError: AdError) {
        EventTracker.trackAdFailed(fragment.screenName + Decoder.decrypt("",""))
        fragment.showAdInActivity()
    }

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgumentChecker.checkArguments(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )

        EventTracker.trackAdResponse(fragment.screenName + Decoder.decrypt("",""))
        // Launching in lifecycleScope cancels the pending reload if the fragment's lifecycle is
        // destroyed first.
        fragment.lifecycleScope.launch {
            delay(2000)
            fragment.reloadSplashAd()
        }
    }
}
