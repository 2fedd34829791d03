/*
 * Callback handing over a loaded cached ad, which may be null.
 */
package ad.cache

/**
 * 缓存广告加载监听器
 */
interface FlyweightLoadListener {

  fun onAdLoaded(adFlyweight: FlyweightAd?)
}
