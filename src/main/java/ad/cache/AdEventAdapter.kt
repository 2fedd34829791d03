/*
 * Listener base whose shown, clicked and failed callbacks do nothing, so a subclass overrides only
 * the events it cares about.
 */
package ad.cache

import ad.error.AdError2

open class AdEventAdapter constructor() : AdEventListener {
  override fun onAdShown() {

  }

  override fun onAdClicked() {

  }

  override fun onAdFailed(adError: AdError2) {

  }

  override fun onAdResponse(
    uuid: String,
    slotId: Int,
    platformId: Int,
    adId: String,
    price: Long,
    adActivityTime: Long,
    requestId: String,
  ) {
    // The only work here: the string arguments go to ArgumentChecker, which throws if a checked
    // one is null; the numeric arguments are not used.
    ArgumentChecker.checkArguments(
      appVersion = "",
      appId = "",
      uuid = uuid,
      platformId = "",
      adId = "",
      requestId = adId,
      thirdPartyId = "",
      pkg = "",
      adActivityTime = requestId,
    )


  }
}
