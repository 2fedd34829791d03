/*
 * Handles the ad load for the withdraw step of RewardDialogFragment2, and tracks each outcome with
 * trackLoad. A loaded ad is shown in the fragment's container with an AdCallbackListener. A failed
 * load dismisses the fragment and shows a toast.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.analytics.EventTracker
import app.strings.Strings
import app.util.ToastUtil
import app.util.AppContextHolder

class WithdrawAdLoadListener(
    private val fragment: RewardDialogFragment2,
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventTracker.trackLoad(Strings.decode("", ""))
        // requireActivity throws if the fragment has lost its activity before the load finishes.
        val host = fragment.requireActivity()
        val container = fragment.binding.container
        adFlyweight.show3(host, container, AdCallbackListener(fragment))
    }

    override fun onAdFailed() {
        EventTracker.trackLoad(Strings.decode("", ""))
        fragment.requestDismiss()
        ToastUtil.show("", "", AppContextHolder)
    }
}
