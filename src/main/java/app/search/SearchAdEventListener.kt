/*
 * Sends ad lifecycle events from a search screen to analytics, using a key built from the
 * fragment's screen name, an underscore and the search keyword. A shown ad is tracked as an
 * impression and a response through trackResponse, while clicks and failures both go through
 * trackAction with the same key. Each callback builds its key again, so events share no state
 * beyond the fragment and keyword.
 */
package app.search

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as Validator
import ad.error.AdError2
import app.analytics.Analytics
import app.base.BaseDialogActivity as BackgroundExempt
import search.SearchFragment as SearchActivity

class SearchAdEventListener(
    private val searchActivity: SearchActivity,
    private val keyword: String
) : AdEventListener {

    override fun onAdShown() {
        // The screen name is read when the event fires, so a later change to it shows up in later
        // events.
        val eventKey = BackgroundExempt.buildKey(
            StringBuilder().append(searchActivity.screenName).append('_'),
            keyword,
            "",
            ""
        )
        Analytics.EventTracker.trackImpression(eventKey)
    }

    override fun onAdClicked() {
        val eventKey = BackgroundExempt.buildKey(
            StringBuilder().append(searchActivity.screenName).append('_'),
            keyword,
            "",
            ""
        )
        Analytics.EventTracker.trackAction(eventKey)
    }

    override fun onAdFailed(adError: AdError2) {
        val eventKey = BackgroundExempt.buildKey(
            StringBuilder().append(searchActivity.screenName).append('_'),
            keyword,
            "",
            ""
        )
        Analytics.EventTracker.trackAction(eventKey)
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
        // The response identifiers are passed to the argument checker before the event is tracked.
        Validator.checkArguments("", "", uuid, "", "", adId, "", "",  requestId)
        val eventKey = BackgroundExempt.buildKey(
            StringBuilder().append(searchActivity.screenName).append('_'),
            keyword,
            "",
            ""
        )
        Analytics.EventTracker.trackResponse(eventKey)
    }
}
