/*
 * Plugs the AnyThink mediation SDK into the app's ad provider base class, reporting type 1002 and
 * building a wrapper object for each ad format. initialize does nothing without an app id;
 * otherwise it turns on SDK logging and checks, installs AdPrivacyConfig, pushes the custom map
 * via onRelease, adjusts GDT and Baidu settings, and only then calls ATSDK.init. onRelease builds
 * that map from AdConfig's channel, app version, app id and user id.
 */
package ads.anythink.adapter

import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.setting.GlobalSetting
import config.AdConfig
import logging.Logger
import ad.cache.AdInfo
import ad.cache.Tracking as AdProvider
import ad.cache.FlyweightAd
import app.strings.Strings as Decoder

public class AnythinkAdapter : AdProvider() {
    override fun getAdType(): Int = 1002

    override fun createRewardVideoAd(adInfo: AdInfo): FlyweightAd = RewardVideoAdapter(adInfo)

    override fun createSplashAd(adInfo: AdInfo): FlyweightAd = SplashAdapter(adInfo)

    override fun initialize(context: Context) {
        if (getAppId().isNullOrEmpty()) {
            return
        }
        ATSDK.setNetworkLogDebug(true)
        ATSDK.integrationChecking(context)
        ATSDK.testModeDeviceInfo(context) { info -> Logger.log("${Decoder.decrypt("", "")}$info") }
        ATSDK.setATPrivacyConfig(AdPrivacyConfig())
        // Runs before ATSDK.init so the custom map is already set when the SDK starts.
        onRelease()
        if (Decoder.decrypt("", "") == AdConfig.getInstance().channel) {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
        }
        // 百度参数
        val builder = BDAdConfig.Builder()
        builder.putExtraParam(Decoder.decrypt("", ""), Decoder.decrypt("", ""))
        builder.putExtraParam(Decoder.decrypt("", ""), Decoder.decrypt("", ""))
        // Registered with the Baidu init manager before ATSDK.init runs on the next line.
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        ATSDK.init(context, getAppId(), AdConfig.getInstance().preferences.appKey)
    }

    override fun onRelease() {
        val channelInfo = hashMapOf<String, String>()
        // Joins channel and version with an underscore, e.g. channel store and version 1.2 give
        // store_1.2.
        channelInfo[Decoder.decrypt("", "")] = "${AdConfig.getInstance().channel}_${AdConfig.getInstance().preferences.appVersion}"
        channelInfo[Decoder.decrypt("", "")] = AdConfig.getInstance().preferences.appId
        channelInfo[Decoder.decrypt("", "")] = AdConfig.getInstance().preferences.userId
        channelInfo[Decoder.decrypt("", "")] = AdConfig.getInstance().preferences.appVersion
        Logger.tag(Decoder.decrypt("", "")).log("${Decoder.decrypt("", "")}${AdConfig.getInstance().preferences.userId}")
        ATSDK.initCustomMap(channelInfo)
    }

    override fun createBannerAd(adInfo: AdInfo): FlyweightAd = MediationBannerAd(adInfo)

    /**
     * Native and native feed ads share MediationNativeAd; interstitial, full-screen and
     * interstitial video all use TopOnInterstitial.
     */
    override fun createNativeAd(adInfo: AdInfo): FlyweightAd = MediationNativeAd(adInfo)

    override fun createNativeFeedAd(adInfo: AdInfo): FlyweightAd = MediationNativeAd(adInfo)

    override fun createInterstitialAd(adInfo: AdInfo): FlyweightAd = TopOnInterstitial(adInfo)

    override fun createFullScreenAd(adInfo: AdInfo): FlyweightAd = TopOnInterstitial(adInfo)

    override fun createInterstitialVideoAd(adInfo: AdInfo): FlyweightAd = TopOnInterstitial(adInfo)
}
