/*
 * Serves as the GDT platform's factory, mapping each ad format requested by the shared cache layer
 * to the adapter class that implements it. SDK initialization runs only when an app id is
 * configured, and it also sets the personalized-ads state. getAdType returns a fixed identifier
 * for this platform.
 */
package app.ads.adapter

import ad.cache.AdInfo
import ad.cache.FlyweightAd
import ad.cache.Tracking as Platform
import app.ads.adapter.SplashAd as SplashAdapter
import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtPlatform : Platform() {

    override fun initSdk(context: Context) {
        // With a null or empty app id, initialization is skipped entirely, leaving the SDK
        // uninitialized.
        if (!appId().isNullOrEmpty()) {
            GDTAdSdk.init(context, appId())
            GlobalSetting.setPersonalizedState(1)
        }
    }

    override fun getAdType(): Int {
        return 2
    }

    override fun createExpress(adInfo: AdInfo): FlyweightAd {
        return ExpressAdapter(adInfo)
    }

    override fun createBanner(adInfo: AdInfo): FlyweightAd {
        return BannerAdapter(adInfo)
    }

    override fun createRewardVideo(adInfo: AdInfo): FlyweightAd {
        return RewardVideoAd2(adInfo)
    }

    override fun createSplash(adInfo: AdInfo): FlyweightAd {
        return SplashAdapter(adInfo)
    }

    override fun createNativeUnified(adInfo: AdInfo): FlyweightAd {
        return NativeUnifiedAdapter(adInfo)
    }

    /**
     * Both interstitial-video variants below create the same InterstitialVideoAd class.
     */
    override fun createInterstitialVideo(adInfo: AdInfo): FlyweightAd {
        return InterstitialVideoAd(adInfo)
    }

    override fun createInterstitialVideoAlt(adInfo: AdInfo): FlyweightAd {
        return InterstitialVideoAd(adInfo)
    }

    override fun createInterstitial(adInfo: AdInfo): FlyweightAd {
        return InterstitialAd(adInfo)
    }

}
