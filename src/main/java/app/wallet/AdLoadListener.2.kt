/*
 * Handles ad load results for a CoinRewardActivity. A loaded ad is shown in the activity's ad
 * container with an AdCallbackListener, which handles the next step. A failure tracks exposure,
 * dismisses the dialog and logs an error.
 */
package app.wallet

import ad.cache.FlyweightAd
import app.analytics.Analytics
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

class AdLoadListener(private val coinRewardActivity: CoinRewardActivity) : ad.loader.AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        Analytics.EventTracker.trackExposure(Strings.Decoder.decrypt("", ""))
        adFlyweight.show3(coinRewardActivity, coinRewardActivity.viewBinding.adContainer, AdCallbackListener(coinRewardActivity))
    }

    override fun onAdFailed() {
        Analytics.EventTracker.trackExposure(Strings.Decoder.decrypt("", ""))
        coinRewardActivity.dismissDefaultDialog()
        AnalyticsLogger.logError("", "", AppContextHolder.ToastUtil)
    }

}
