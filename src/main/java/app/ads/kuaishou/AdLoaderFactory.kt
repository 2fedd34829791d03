package app.ads.kuaishou

import ad.cache.AdFactory
import ad.cache.AdInfo
import ad.cache.FlyweightAd
import ad.gather.config.AppHolder
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class AdLoaderFactory : AdFactory() {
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
        return InterstitialAdLoader(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdInfo): FlyweightAd {
        return KsRewardVideoAdWrapper(adInfo)
    }

    override fun createSplashAd(adInfo: AdInfo): FlyweightAd {
        return KsSplashAdWrapper(adInfo)
    }

    override fun initSdk(context: Context){
        if(!appId.isNullOrEmpty()) {
            val config = SdkConfig.Builder()
                .appId(appId)
                .debug(AppHolder.instance.debug)
                .build()
            KsAdSDK.init(context, config)
        }
    }

}
