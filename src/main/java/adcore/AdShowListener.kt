package adcore

import ad.cache.AdEventListener
import ad.error.AdError2

/**
 * The show listener under the names AdDialogFragment gives its events. The ad layer calls
 * onAdClicked at the impression and onAdResponse when the ad closes; they arrive here
 * as onAdShow and onAdImpression, the layer's onAdShown (the click) as onAdClick.
 */
interface AdShowListener : AdEventListener {

    fun onAdShow()

    fun onAdClick()

    fun onAdError(adError: AdError2)

    fun onAdImpression(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    )

    override fun onAdClicked() = onAdShow()

    override fun onAdShown() = onAdClick()

    override fun onAdFailed(adError: AdError2) = onAdError(adError)

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) = onAdImpression(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
}
