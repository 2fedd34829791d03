package app.wallet

import ad.cache.AdEventListener
import ad.cache.TrackingValidator
import ad.error.AdError2

class RewardAdListener(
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
        TrackingValidator.validate(
            "", "", uuid,
            "", "", adId, "",
            "", requestId
        )

        if (shouldShowDialog) {
            WithdrawFragment.showWithdrawDialog(fragment)
        }
    }

    override fun onAdClicked() {}
    override fun onAdShown() {}
    override fun onAdFailed(adError: AdError2) {}
}
