/*
 * Registers the Baidu ad SDK as one ad provider: it stores the app id, initialises the SDK once an
 * id is available, and maps each requested ad kind to an adapter that wraps the given AdInfo.
 * Native, express, express V2 and banner requests share the express adapter, and both full-screen
 * variants share one adapter. Each create call returns a new instance.
 */
package ad.util

import ad.cache.AdInfo
import ad.cache.Tracking as AdProvider
import ad.cache.FlyweightAd
import android.content.Context
import com.baidu.mobads.sdk.api.ActionBarColorTheme
import com.baidu.mobads.sdk.api.AppActivity
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

class BaiduAdapter : AdProvider() {

    companion object {
        /**
         * Shared by all instances, and every construction overwrites it with the current loadAppId
         * result, which may be null.
         */
        var appId: String? = null
    }

    init {
        appId = loadAppId()
    }

    override fun createNativeAd(info: AdInfo): FlyweightAd {
        return BaiduExpressAdAdapter(info)   //统一用 Express SDK 加载
    }

    override fun createExpressAdV2(info: AdInfo): FlyweightAd {
        return BaiduExpressAdAdapter(info)
    }
    override fun createExpressAd(info: AdInfo): FlyweightAd {
        return BaiduExpressAdAdapter(info)
    }

    override fun createFullScreenAd(info: AdInfo): FlyweightAd {
        return FullScreenAdAdapter(info)
    }

    override fun createFullScreenAdV2(info: AdInfo): FlyweightAd {
        return FullScreenAdAdapter(info)
    }

    override fun createBannerAd(info: AdInfo): FlyweightAd {
        return BaiduExpressAdAdapter(info)
    }

    /**
     * Routes to the reward video adapter, while createInterstitial below builds
     * ExpressInterstitial.
     */
    override fun createInterstitialAd(info: AdInfo): FlyweightAd {
        return BaiduRewardVideoAd(info)
    }

    override fun createSplashAd(info: AdInfo): FlyweightAd {
        return BaiduSplashAd(info)
    }

    override fun getAdType(): Int {
        return 3
    }

    override fun initSdk(context: Context) {
        // With a null or empty id nothing below runs, so the SDK is not initialised and none of
        // the permission flags are set.
        if(!loadAppId().isNullOrEmpty()){

            val adConfig: BDAdConfig = BDAdConfig.Builder()
                    .setAppsid(loadAppId()) // appsid
                    .build(context)
            // The SDK config is initialised before the landing-page and permission switches below
            // are applied.
            adConfig.init()

            //设置使用白色ActionBar
            AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME)
            //允许锁屏时显示落地页
            AppActivity.canLpShowWhenLocked(true)

            //设置是否允许读取设备ID
            MobadsPermissionSettings.setPermissionReadDeviceID(true)

            //设置是否允许读取应用列表
            MobadsPermissionSettings.setPermissionAppList(true)
            //设置是否允许定位
            MobadsPermissionSettings.setPermissionLocation(true)
            //设置是否允许程序访问外部存储
            MobadsPermissionSettings.setPermissionStorage(true)
        }
    }

    // Models by adapter kind: 300 interstitial, 600 reward video.
    override fun createInterstitial(adInfo: AdInfo): FlyweightAd = ExpressInterstitial(adInfo)

    override fun createReward(adInfo: AdInfo): FlyweightAd = BaiduRewardVideoAd(adInfo)
}
