package app.wallet

import ad.cache.AdEventListener
import ad.error.AdError2

/**
 * The events CoinRewardDialogFragment (.3, which imports this as AdListener) hears from the reward ads it shows,
 * on the ad layer's listener: the impression (onAdShown) is onAdShow, a failed show onExit, and the close
 * (onAdResponse, where the reward is granted) onComplete, onCoin and onAdClose.
 */
interface RewardAdEvents : AdEventListener {
    fun onAdClose()

    fun onAdShow()

    fun onComplete()

    fun onCoin()

    fun onExit()

    override fun onAdShown() = onAdShow()

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AdError2) = onExit()

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        onComplete()
        onCoin()
        onAdClose()
    }
}
