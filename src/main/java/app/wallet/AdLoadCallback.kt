/*
 * Handles the result of loading an ad for a WalletActivity: a loaded ad is shown in its binding's
 * ad container with a WalletRewardAdListener, and a failed load closes the default dialog.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.analytics.EventTracker
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil

class WalletAdLoadCallback(private val fragment: WalletActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventTracker.logEvent(Strings.decode("", ""))
        val activityRewardRequestBinding = fragment.viewBinding
        val loadingIndicator = fragment
        adFlyweight.show3(loadingIndicator, activityRewardRequestBinding.adContainer, WalletRewardAdListener(fragment))
    }

    override fun onAdFailed() {
        EventTracker.logEvent(Strings.decode("", ""))
        // Dismisses the default dialog before logging the error, so it is closed after a failed
        // load.
        fragment.dismissDefaultDialog()
        AnalyticsLogger.logError("", "", ToastUtil.instance)
    }
}
