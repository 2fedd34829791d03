/*
 * Listens to the reward ad shown on the wallet screen. Show and click events are ignored. A failed
 * show dismisses the screen's default dialog and logs an error. On the ad's response it requests a
 * withdraw for the selected item, with a WalletWithdrawResultCallback that handles the outcome.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import app.analytics.EventTracker
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil

class WalletRewardAdListener(private val fragment: WalletActivity) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdClicked() {
    }

    override fun onAdFailed(adError: AdError2) {
        fragment.dismissDefaultDialog()
        AnalyticsLogger.logError("", "", ToastUtil.instance)
    }

    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.trackPage(Strings.decode("", ""))
        // A position at or past the end of items takes the else branch, which tracks an event,
        // dismisses the dialog and logs an error.
        if (fragment.itemAdapter.selectedPosition < fragment.itemAdapter.items.size) {
            // A selectedPosition of -1 falls back to the first item.
            WalletManager.AdManager.requestWithdraw(fragment.itemAdapter.items[(if (fragment.itemAdapter.selectedPosition == -1) 0 else fragment.itemAdapter.selectedPosition)], WalletWithdrawResultCallback(fragment))
        } else {
            EventTracker.trackEvent(Strings.decode("", ""))
            fragment.dismissDefaultDialog()
            AnalyticsLogger.logError("", "", ToastUtil.instance)
        }
    }
}
