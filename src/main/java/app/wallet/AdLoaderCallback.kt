/*
 * Loader callback for the withdraw screen: either outcome asks the fragment to close, and a loaded
 * ad is then shown in the binding's ad container with an AdListenerAdapter for its events.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.search.AnalyticsLogger
import app.util.AppContextHolder

class AdLoaderCallback(private val fragment: WithdrawFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        fragment.requestClose()
        adFlyweight.show(fragment.requireActivity(),
            fragment.getBindingOf().adContainer,
            AdListenerAdapter(fragment))
    }

    override fun onAdFailed() {
        AnalyticsLogger.logEvent("","",AppContextHolder)
        fragment.requestClose()
    }
}
