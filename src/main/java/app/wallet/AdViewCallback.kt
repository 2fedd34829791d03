/*
 * Handles the result of loading an ad. On success it closes the hint sheet and shows the ad in the
 * activity's adContainer, with a new AdCallbacks for later ad events. On failure it logs analytics
 * and closes the sheet.
 */
package app.wallet

import ad.cache.Tracking
import ad.loader.AdLoadListener

import app.search.AnalyticsLogger
import app.util.AppContextHolder
import ad.cache.FlyweightAd

class AdViewCallback(
    private val activity: RewardCoinActivity
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        activity.dismissHintSheet()

        adFlyweight.showAd(
            activity, activity.viewBinding.adContainer, AdCallbacks(activity)
        )
    }
    override fun onAdFailed() {
        AnalyticsLogger.logEvent(
            "", "", 
            AppContextHolder.instance
        )
        activity.dismissHintSheet()
    }
}
