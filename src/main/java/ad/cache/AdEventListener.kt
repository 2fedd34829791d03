package ad.cache

import ad.error.AdError2

/**
 * 广告生命周期监听
 */

interface AdEventListener {

  /**
   * 广告展示成功
   */
  fun onAdShown() = onShown()

  // The profile tab (app.profile.ProfileFragment) takes the shown event under this name
  fun onShown() {}

  /**
   * 广告点击
   */
  fun onAdClicked()

  fun onAdFailed(adError: AdError2)

  fun onAdResponse(
    uuid: String,
    slotId: Int,
    platformId: Int,
    adId: String,
    price: Long,
    adActivityTime: Long,
    requestId: String,
  )
}
