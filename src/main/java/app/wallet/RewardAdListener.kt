/*
 * ViewTracer is an open ad listener that, on a response, passes the uuid, ad id and request id to
 * ArgumentChecker, imported as TrackingValidator. It opens the withdraw dialog only when built
 * with shouldShowDialog set.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as TrackingValidator
import ad.error.AdError2

open class ViewTracer(
    private val shouldShowDialog: Boolean,
    private val fragment: WithdrawFragment,
) : AdEventListener {
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        TrackingValidator.checkArguments(
            "", "", uuid,
            "", "", adId, "",
            "", requestId
        )

        if (shouldShowDialog) {
            fragment.showWithdrawDialog()
        }
    }

    override fun onAdClicked() {}
    override fun onAdShown() {}
    /**
     * Clicks, impressions and failures are ignored, so a failed ad opens no dialog.
     */
    override fun onAdFailed(adError: AdError2) {}
}
