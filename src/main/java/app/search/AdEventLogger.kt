/*
 * Forwards the search fragment's ad events to the event tracker, tagging each with the fragment's
 * screen name plus a decoded suffix; it only logs and never starts further ad work.
 */
package app.search

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.error.AdError2 as AdError
import app.analytics.EventTracker
import app.strings.Strings.Decoder
import search.SearchFragment

class AdEventLogger(private val fragment: SearchFragment) : AdEventListener {
    override fun onAdShown() {
        EventTracker.trackAdShown(fragment.screenName + Decoder.decrypt("", ""))
    }

    override fun onAdClicked() {
        EventTracker.trackAdClicked(fragment.screenName + Decoder.decrypt("", ""))
    }

    override fun onAdFailed(adError: AdError) {
        EventTracker.trackAdFailed(fragment.screenName + Decoder.decrypt("", ""))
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
        // Argument checking runs before the response is tracked, and of the response fields it
        // receives only uuid, adId and requestId.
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

        EventTracker.trackAdResponse(fragment.screenName + Decoder.decrypt("", ""))
    }
}
