/*
 * Handles an ad load for the reward dialog. A loaded ad first asks the dialog to close, then is
 * shown in its container with a SignInAdListener. A failed load logs an event and closes the
 * dialog.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.search.AnalyticsLogger
import app.util.ToastUtil
import app.wallet.SignInAdListener as RewardAdListener

class AdClaimCallback(
    private val fragment: RewardDialogFragment2
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        fragment.requestClose()
        adFlyweight.show3(fragment.requireActivity(), fragment.binding.container, RewardAdListener(fragment))
    }

    override fun onAdFailed() {
        AnalyticsLogger.logEvent("", "", ToastUtil.adLoadError)
        fragment.requestClose()
    }
}
