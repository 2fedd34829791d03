/*
 * Callbacks for an ad's error, carrying an AdError2, and its close.
 */
package ad.cache

import ad.error.AdError2

/**
 * 广告生命周期监听
 */

interface AdLifecycleListener {

  fun onAdError(adError: AdError2)

  /**
   * 广告关闭
   */
  fun onAdClosed()
}
