/*
 * Connects the app's ad cache to the TTAdSdk. initSdk builds a TTAdConfig from the shared
 * AdCallbacks.AppHolder configuration, initializes the SDK, then starts it asynchronously, and
 * InitCallback reports the outcome. PrivacyController reads every device identifier and permission
 * answer the SDK asks for from that same configuration. onRelease sends user segment data to the
 * mediation manager, but only once the inherited started flag is set. The factory overrides give
 * each requested ad format a FlyweightAd adapter built around the given AdInfo.
 */
package ads.feed

import ad.cache.AdInfo
import ad.cache.Tracking as AdProviderBase
import ad.cache.FlyweightAd
import ad.gather.config.AdCallbacks
import logging.Logger
import app.strings.Strings
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

class AdSdkProvider : AdProviderBase() {

    override fun initSdk(application: Context) {

        // A null or empty appId skips both init and start, so InitCallback never runs.
        if (appId.isNullOrEmpty()) {
            return
        }
        // init runs before start, and the config is built at this moment, so configuration changes
        // made later are not part of what the SDK received.
        TTAdSdk.init(application, buildConfig())
        Logger.Debug2.tag(Strings.decode("", "")).d(Strings.decode("", ""))

        // 调用start异步初始化
        TTAdSdk.start(InitCallback())
    }

    /**
     * Both methods only log, and neither changes provider state, so nothing here retries a failed
     * start.
     */
    class InitCallback : TTAdSdk.Callback {
        override fun fail(code: Int, msg: String?) {
            Logger.Debug2.tag(Strings.decode("", "")).d(Strings.decode("", "") + code + Strings.decode("", "") + msg)
        }

        override fun success() {
            Logger.Debug2.tag(Strings.decode("", "")).d(Strings.decode("", ""))

        }
    }

    /**
     * Each field is read through configOrDefault when this runs. Mediation test mode follows the
     * same debug flag that is also passed to the SDK's debug setting.
     */
    fun buildConfig(): TTAdConfig {

        val builder: MediationConfig.Builder =
            MediationConfig.Builder().setPublisherDid(
                AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.publisherDid()
            )
                .setOpenAdnTest(AdCallbacks.AppHolder.instance.configOrDefault.debug)

        var mLocalConfig = AdCallbacks.AppHolder.instance.configOrDefault.customLocalConfig

        // When the value is null, the mediation config is built without a custom local config.
        if (mLocalConfig != null) {
            Logger.Debug2.tag(Strings.decode("", "")).d(Strings.decode("", ""))
            builder.setCustomLocalConfig(mLocalConfig)
        }

        // supportMultiProcess and useMediation are always on here, and the mediation options
        // assembled above are attached through setMediationConfig.
        return TTAdConfig.Builder()
            .appId(appId)
            .appName(AdCallbacks.AppHolder.instance.configOrDefault.appName)
            .debug(AdCallbacks.AppHolder.instance.configOrDefault.debug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(PrivacyController())
            .useMediation(true)
            .setMediationConfig(builder.build())
            .themeStatus(0)
            .build()
    }

    override fun onRelease() {

        // When started is false the call returns at once and no segment data is sent.
        if (!started) {
            return
        }

        val userInfo = MediationConfigUserInfoForSegment()

        //自定义分组信息
        val customJsonStr = HashMap<String, String>()
        // The tag is stored as text through toString(). If userTag() returns null, Kotlin's
        // nullable toString gives the string null.
        customJsonStr[Strings.decode("", "")] =
            AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.userTag().toString()
        userInfo.customInfos = customJsonStr

        // Only customInfos is assigned before this log line, so the other fields print whatever
        // the new MediationConfigUserInfoForSegment holds.
        Logger.Debug2.tag(Strings.decode("", "")).d(
            Strings.decode("", "") + userInfo.gender
                    + Strings.decode("", "") + userInfo.channel
                    + Strings.decode("", "") + userInfo.userId
                    + Strings.decode("", "") + userInfo.age
                    + Strings.decode("", "") + userInfo.subChannel
                    + Strings.decode("", "") + userInfo.userValueGroup
                    + Strings.decode("", "") + userInfo.customInfos + "}"
        )

        // The call comes after the custom map is attached, so the segment sent to the mediation
        // manager includes the user tag.
        TTAdSdk.getMediationManager().setUserInfoForSegment(userInfo)
    }

    /**
     * Both splash entry points build a CsjSplashAdLoader around the given AdInfo.
     */
    override fun createSplashLoader(adInfo: AdInfo): FlyweightAd {
        return CsjSplashAdLoader(adInfo)
    }

    override fun createSplashAd(ad: AdInfo): FlyweightAd {
        return CsjSplashAdLoader(ad)
    }

    override fun createNativeAd(adInfo: AdInfo): FlyweightAd {
        return RewardVideoAdapter(adInfo)
    }

    override fun createFeedAd(ad: AdInfo): FlyweightAd {
        return FullScreenVideoAdapter(ad)
    }

    override fun createDrawAd(ad: AdInfo): FlyweightAd {
        return FullScreenVideoAdapter(ad)
    }

    override fun createBannerAd(ad: AdInfo): FlyweightAd {
        return BannerExpressAd(ad)
    }

    override fun createInterstitialAd(ad: AdInfo): FlyweightAd {
        return FullScreenVideoAdapter(ad)
    }


    override fun createRewardVideoAd(ad: AdInfo): FlyweightAd {
        return RewardVideoAdapter(ad)
    }


    override fun getAdType(): Int {
        return 1001
    }

    /**
     * 自定义的隐私权限实现
     */
    inner class PrivacyController : TTCustomController() {

        /**
         * Every Boolean answer in this controller returns deviceInfo.isAllowed(), so alist, phone
         * state, location, external write and Wi-Fi access are granted or refused together.
         */
        override fun alist(): Boolean {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.isAllowed()
        }

        override fun isCanUsePhoneState(): Boolean {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.isAllowed()
        }

        /**
         * Each identifier getter returns the deviceInfo value as it is, and that value may be
         * null.
         */
        override fun getDevImei(): String? {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.imei()
        }

        override fun getDevOaid(): String? {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.oaid()
        }

        override fun isCanUseLocation(): Boolean {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.isAllowed()
        }

        override fun isCanUseWriteExternal(): Boolean {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.isAllowed()
        }

        override fun getAndroidId(): String? {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.androidId()
        }

        override fun isCanUseWifiState(): Boolean {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.isAllowed()
        }

        override fun getMacAddress(): String? {
            return AdCallbacks.AppHolder.instance.configOrDefault.deviceInfo.macAddress()
        }
    }

    // Models by adapter kind: 100 banner, 200 feed, 300 interstitial (full-screen video), 500 native, 600 reward video.
    override fun createBanner(adInfo: AdInfo): FlyweightAd = BannerExpressAd(adInfo)

    /**
     * Feed and native requests through these overrides both build a FeedAdLoader.
     */
    override fun createFeed(adInfo: AdInfo): FlyweightAd = FeedAdLoader(adInfo)

    override fun createInterstitial(adInfo: AdInfo): FlyweightAd = FullScreenVideoAdapter(adInfo)

    override fun createNative(adInfo: AdInfo): FlyweightAd = FeedAdLoader(adInfo)

    override fun createReward(adInfo: AdInfo): FlyweightAd = RewardVideoAdapter(adInfo)
}
