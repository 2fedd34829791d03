/*
 * Null checks for three arguments, each named in the exception by decrypting a pair of the other
 * arguments.
 */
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
    // Checks run in order, so the first null argument throws and the rest are not checked.
    Intrinsics.checkNotNullParameter(uuid, Strings.decoder.decrypt(appVersion, appId))
    Intrinsics.checkNotNullParameter(requestId, Strings.decoder.decrypt(platformId, adId))
    Intrinsics.checkNotNullParameter(adActivityTime, Strings.decoder.decrypt(thirdPartyId, pkg))
  }
}
