package cache

import ad.config.PlatformConfig

/** One waterfall entry to request: slot id, platform, platform ad id and its model code. */
class AdRequest(
    val network: Int,
    val platformConfig: PlatformConfig?,
    val adUnitId: String?,
    val priceText: String?,
)
