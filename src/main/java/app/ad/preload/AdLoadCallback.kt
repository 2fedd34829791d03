/*
 * Implementers supply only onLoaded; the default onAdLoaded forwards to it.
 */
package app.ad.preload

import ad.config2.AdConfig

/**
 * 广告加载回调
 */
interface AdLoadCallback {
    /**
     * 广告加载结果：成功时非空，失败时为 null。
     */
    fun onAdLoaded(adReq: AdConfig?) = onLoaded(adReq)

    fun onLoaded(adReq: AdConfig?)
}
