/*
 * Drives a withdrawal from an ad response. It validates the tracking fields, records an event,
 * then submits the adapter's current withdraw item to WithdrawManager with a
 * WithdrawResultCallback that handles the outcome. If the index has run past the item list, or the
 * ad fails, the fragment is dismissed and a failure is logged.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.TrackingValidator
import ad.error.AdError2
import app.analytics.EventTracker
import app.search.AnalyticsLogger
import app.util.ToastUtil

class RetryAdListener(
    private val fragment: WithdrawFragment
) : AdEventListener {
    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        TrackingValidator.validate(
            "", "", uuid,
            "", "", adId, "",
            "", requestId
        )

        EventTracker.trackEvent("")

        // Bounds check before indexing: with 3 items, index 2 submits the third item, while index
        // 3 falls to the else branch.
        if (WithdrawFragment.getAdapterOf(fragment).currentIndex < fragment.adapter.items.size) {
            WithdrawManager.requestWithdraw(
                fragment.adapter.items[fragment.adapter.currentIndex],
                WithdrawResultCallback(fragment)
            )
        } else {
            EventTracker.trackExposure("")
            fragment.requestDismiss()
            AnalyticsLogger.logFailure("", "", ToastUtil.instance)
        }
    }

    override fun onAdClicked() {}
    override fun onAdShown() {}
    /**
     * An ad failure ends the flow the same way as running out of items.
     */
    override fun onAdFailed(adError: AdError2) {
        fragment.requestDismiss()
        AnalyticsLogger.logFailure("", "", ToastUtil.instance)
    }
}
