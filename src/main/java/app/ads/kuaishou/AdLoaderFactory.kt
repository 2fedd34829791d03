/*
 * Maps each ad request kind to a Kuaishou-backed FlyweightAd built from the given AdInfo, and
 * starts the Kuaishou SDK. Several kinds share one loader. Feed, feed banner and feed list all
 * become FeedAdLoader. Both full-screen variants become FullScreenVideoAdLoader. Draw and
 * interstitial both become KsInterstitialAdWrapper.
 */
package app.ads.kuaishou

import ad.cache.Tracking as AdFactory
import ad.cache.AdInfo
import ad.cache.FlyweightAd
import ad.gather.config.AppHolder
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class AdLoaderFactory : AdFactory() {
    /**
     * The constant 5 is the type code this factory reports through the AdFactory base.
     */
    override fun getAdType(): Int {
        return 5
    }

    override fun createFeedAd(adInfo: AdInfo): FlyweightAd {
        return FeedAdLoader(adInfo)
    }

    override fun createFeedBannerAd(adInfo: AdInfo): FlyweightAd {
        return FeedAdLoader(adInfo)
    }

    override fun createFeedListAd(adInfo: AdInfo): FlyweightAd {
        return FeedAdLoader(adInfo)
    }

    override fun createFullScreenVideoAd(adInfo: AdInfo): FlyweightAd {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createFullScreenVideoTemplateAd(adInfo: AdInfo): FlyweightAd {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createDrawAd(adInfo: AdInfo): FlyweightAd {
        return KsInterstitialAdWrapper(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdInfo): FlyweightAd {
        return KsInterstitialAdWrapper(adInfo)
    }

    override fun createSplashAd(adInfo: AdInfo): FlyweightAd {
        return KsSplashAdWrapper(adInfo)
    }

    override fun initSdk(context: Context){
        // SDK setup is skipped when appId is null or empty. Otherwise KsAdSDK gets that appId and
        // the debug flag from AppHolder.instance.
        if(!appId.isNullOrEmpty()) {
            val config = SdkConfig.Builder()
                .appId(appId)
                .debug(AppHolder.instance.debug)
                .build()
            KsAdSDK.init(context, config)
        }
    }

    // Models by adapter kind: 300 interstitial, 500 native (feed), 600 reward video.
    override fun createInterstitial(adInfo: AdInfo): FlyweightAd = KsInterstitialAdWrapper(adInfo)

    override fun createNative(adInfo: AdInfo): FlyweightAd = FeedAdLoader(adInfo)

    override fun createReward(adInfo: AdInfo): FlyweightAd = KsRewardVideoAdWrapper(adInfo)
}
