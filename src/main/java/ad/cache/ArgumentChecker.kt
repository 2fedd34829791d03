package ad.cache

import app.strings.Strings
import kotlin.jvm.internal.Intrinsics

object ArgumentChecker {

  /**
   * 校验第三、第六、第九个参数非空；各自前两个参数解码后作为异常中的参数名
   */
  @JvmStatic
  fun checkArguments(
    appVersion: String,
    appId: String,
    uuid: String?,
    platformId: String,
    adId: String,
    requestId: String?,
    thirdPartyId: String,
    pkg: String,
    adActivityTime: String?,
  ) {
    Intrinsics.checkNotNullParameter(uuid, Strings.decoder.decrypt(appVersion, appId))
    Intrinsics.checkNotNullParameter(requestId, Strings.decoder.decrypt(platformId, adId))
    Intrinsics.checkNotNullParameter(adActivityTime, Strings.decoder.decrypt(thirdPartyId, pkg))
  }

  // The same check under the names the ad code calls it by.
  @JvmStatic
  fun validateArguments(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  // SplashAdActivity checks the splash ad's response under this name (as FetchHistory.safeConvertId).
  @JvmStatic
  fun safeConvertId(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  // SearchFragment checks a found line's number and stations under this name (as ad.FullDoublePathLogger).
  @JvmStatic
  fun appendDoublePath(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  @JvmStatic
  fun report(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  // app.webview.WebPageActivity checks its interstitial's response under this name (as app.ad.AdRecord).
  @JvmStatic
  fun record(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  @JvmStatic
  fun track(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  @JvmStatic
  fun trackAd(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)

  @JvmStatic
  fun log(
    appVersion: String, appId: String, uuid: String?, platformId: String, adId: String,
    requestId: String?, thirdPartyId: String, pkg: String, adActivityTime: String?,
  ) = checkArguments(appVersion, appId, uuid, platformId, adId, requestId, thirdPartyId, pkg, adActivityTime)
}
