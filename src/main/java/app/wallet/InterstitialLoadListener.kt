/*
 * Handles the result of loading an ad for RewardCoinActivity: on success it records a load event
 * and shows the ad in the activity's ad container, handing later events to an
 * InterstitialShowListener.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.analytics.Analytics
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

class InterstitialLoadListener(private val activity: RewardCoinActivity) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.EventTracker.trackLoad(Strings.decrypt("", ""))
        // Show the ad inside the activity's ad container
        adFlyweight.show3(activity, activity.viewBinding.adContainer, InterstitialShowListener(activity))
    }

    override fun onAdFailed() {
        Analytics.EventTracker.trackLoad(Strings.decrypt("", ""))
        // On failure no show listener is created, so the activity's default dialog is closed here.
        activity.dismissDefaultDialog()
        AnalyticsLogger.logEvent("", "", AppContextHolder.instance)
    }
}
