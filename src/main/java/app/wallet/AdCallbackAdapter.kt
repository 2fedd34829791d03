/*
 * Reacts to ad events but ignores shown, clicked and failed callbacks. Only an ad response does
 * any work, passing its identifiers to Tracking.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2

class AdCallbackAdapter(val dismissGuide: Boolean, val activity: RewardCoinActivity) :
    AdEventListener {
    override fun onAdShown() { }
    override fun onAdClicked() { }
    override fun onAdFailed(adError: AdError2) {}
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {

        Tracking.checkArguments(
            "", "", uuid, "", "",
            adId, "", "", requestId
        )
        // The wallet dialog opens only when the adapter was built with dismissGuide true.
        if (dismissGuide) {
            activity.showWalletDialog()
        }
    }
}
