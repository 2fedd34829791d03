package search

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.error.AdError2

/** The ad events SearchFragment listens to when it shows an ad in its own container; every one is optional. */
interface AdInteractionListener : AdEventListener {
    override fun onAdShown() {}

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AdError2) {}

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {}

    /** The ad was closed or could not be shown. */
    fun onAdDismissed(tracker: FlyweightAd) {}
}

/** Shows the ad in [parentView]; [listener] hears its events, and [AdInteractionListener.onAdDismissed] when it closes. */
fun FlyweightAd.showIn(activity: android.app.Activity, parentView: android.view.ViewGroup, listener: AdInteractionListener) {
    show(activity, parentView, listener) { listener.onAdDismissed(this) }
}
