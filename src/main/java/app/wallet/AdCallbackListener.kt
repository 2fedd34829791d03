/*
 * Handles ad display callbacks for a CoinRewardActivity. After an ad response it either loads the
 * slot at the adapter's current position, passing results to WithdrawResultListener, or it tracks
 * an event, dismisses the dialog and logs an error. A failed ad dismisses the dialog and logs an
 * error in the same way.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import app.analytics.Analytics
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

class AdCallbackListener(private val coinRewardActivity: CoinRewardActivity) : AdEventListener {
    override fun onAdShown() {

    }

    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)

        Analytics.EventTracker.trackPage(Strings.Decoder.decrypt("", ""))
        // The slot is loaded only while position is a valid index. For example, with 3 items,
        // position 2 loads items[2], and position 3 takes the else branch.
        if (coinRewardActivity.adapter.items.size > CoinRewardActivity.getAdapterOf(coinRewardActivity).position) {
            AdManager.loadSlot(coinRewardActivity.adapter.items[coinRewardActivity.adapter.position], WithdrawResultListener(coinRewardActivity))
        } else {
            Analytics.EventTracker.trackEvent( Strings.Decoder.decrypt("", ""))
            coinRewardActivity.dismissDefaultDialog()
            AnalyticsLogger.logError("", "", AppContextHolder.ToastUtil)
        }
    }

    override fun onAdClicked() {

    }

    override fun onAdFailed(adError: AdError2) {
        coinRewardActivity.dismissDefaultDialog()
        AnalyticsLogger.logError("", "", AppContextHolder.ToastUtil)
    }

}
