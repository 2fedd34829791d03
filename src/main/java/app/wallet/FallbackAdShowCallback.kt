/*
 * Closes the fragment on either ad load outcome; a loaded ad is shown in the fragment's container
 * with a FallbackRewardAdListener, and a failure is logged first.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.search.AnalyticsLogger
import app.util.AppContextHolder

class FallbackAdShowCallback(private val fragment: RewardDialogFragment2) :
    AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        fragment.requestClose()
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.container,
            FallbackRewardAdListener(fragment)
        )
    }

    override fun onAdFailed() {
        AnalyticsLogger.log("", "", AppContextHolder.instance)
        fragment.requestClose()
    }
}
