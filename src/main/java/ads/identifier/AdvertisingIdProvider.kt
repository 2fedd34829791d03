/*
 * Contract for checking advertising-ID support and delivering the ID through a callback.
 */
package ads.identifier

interface AdvertisingIdProvider {
    // 是否可用
    fun isAvailable():Boolean

    // 获取 广告id
    fun fetchAdvertisingId(callback: AdIdCallback?)
}
