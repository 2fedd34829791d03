/*
 * Handles the ad load result for RewardDialogFragment2: both outcomes request that the fragment
 * close, and a loaded ad is shown in its container with a FallbackRewardAdListener, aliased here
 * as RewardAdListener.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.search.AnalyticsLogger
import app.util.AppContextHolder
import app.wallet.FallbackRewardAdListener as RewardAdListener

class AdShowCallback(private val fragment: RewardDialogFragment2) :
    AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        fragment.requestClose()
        var hasActivity = 1
        // Shows nothing when the fragment has no activity.
        if (fragment.getActivity() == null) {
            hasActivity = 0
        }
        if (hasActivity != 0) {
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.container,
                RewardAdListener(fragment)
            )
        }
    }

    override fun onAdFailed() {
        AnalyticsLogger.log("", "", AppContextHolder.instance)
        fragment.requestClose()
    }
}
