package ad.cache

/** An ad the host closes itself (interstitials); the wrapper is not kept for reuse once its activity goes. */
interface AdCloseable {
    fun close()
}

/** Kinds of ad wrapper, as the adapters declare them. */
interface ShowableAd

interface AdShowable

interface NativeAdShowable

interface AdLoadable

interface AdDisplayable

interface AdErrorReporter

interface ExpressAdSupport

interface FullScreenAdSupport

interface FeedAdMarker

interface FullScreenVideoAdMarker

interface SplashAdCallback
