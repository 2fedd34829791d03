package ad.cache

import ad.config.PlatformConfig

/**
 * One ad to load: the slot it is for, its platform, the platform's ad unit id, the model
 * (100 banner, 200 feed, 300 interstitial, 400 splash, 500 native, 600 reward), the per-ad JSON and the size.
 * The adapters read the same data under their own names (adKey, placementId, posId, codeId, ...).
 */
data class AdInfo(
    val adFormat: Int,
    val platformConfig: PlatformConfig?,
    val adUnitId: String?,
    val statusCode: Int?,
    val configJson: String,
    val adWidth: Int,
    val adHeight: Int,
) {
    val adKey: String? get() = adUnitId
    val placementId: String get() = adUnitId ?: ""
    val posId: String get() = adUnitId ?: ""
    val codeId: String get() = adUnitId ?: ""
    val placement: String get() = adUnitId ?: ""
    val name: String get() = adUnitId ?: ""
    val adType: Int get() = statusCode ?: 0
    val width: Int get() = adWidth
    val height: Int get() = adHeight
    val imageWidth: Int get() = adWidth
    val imageHeight: Int get() = adHeight
    val expressWidth: Float get() = adWidth.toFloat()
    val customData: String get() = configJson
    val platformId: Int get() = platformConfig?.platformId ?: 0
}
