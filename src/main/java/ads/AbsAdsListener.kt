package ads

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener

/**
 * The load listener the wheel passes for its banner (slot 1040): an [AdLoadListener] that reports a loaded ad as
 * [onAdSuccess] with the ad's [AdInfo] (the loaded ad's wrapper carries it). A load that fails reports nothing.
 */
abstract class AbsAdsListener : AdLoadListener {

    open fun onAdSuccess(ads: List<AdInfo>?) {}

    override fun onAdLoaded(adFlyweight: FlyweightAd) =
        onAdSuccess(listOfNotNull((adFlyweight as? BaseAdWrapper)?.adInfo))

    override fun onAdFailed() {}
}
