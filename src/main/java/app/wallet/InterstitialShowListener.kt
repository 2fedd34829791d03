/*
 * Handles display events of an interstitial shown for RewardCoinActivity. When an ad response
 * arrives it passes the response values to a check and records an impression. It then either
 * requests a withdraw for the adapter's selected item or records a finish and closes the default
 * dialog. A display failure also closes the dialog.
 */
package app.wallet

import ad.cache.ArgumentChecker as AdBridge
import ad.cache.AdEventListener
import ad.error.AdError2
import app.analytics.Analytics
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

class InterstitialShowListener(private val activity: RewardCoinActivity) : AdEventListener {

    override fun onAdShown() {}

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdBridge.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        // Track the ad impression
        Analytics.EventTracker.trackImpression(Strings.decrypt("", ""))
        // Load the next item in the queue, or finish if this was the last item
        if (activity.adapter.selectedPosition < activity.adapter.items.size) {
            // The bounds check guards the index: with 3 items and selectedPosition 2, item 2 is
            // requested, while at position 3 the finish branch runs instead.
            WalletManager.AdManager.requestWithdraw(activity.adapter.items[activity.adapter.selectedPosition], WithdrawResultListener(activity))
        } else {
            Analytics.EventTracker.trackFinish(Strings.decrypt("", ""))
            activity.dismissDefaultDialog()
            AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
        }
    }

    override fun onAdFailed(adError: AdError2) {
        activity.dismissDefaultDialog()
        AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
    }

    override fun onAdClicked() {}
}
