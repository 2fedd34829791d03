/*
 * Callback contract reporting either a loaded flyweight ad or a load failure.
 */
package ad.loader

import ad.cache.FlyweightAd

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: FlyweightAd)
    fun onAdFailed()
}
