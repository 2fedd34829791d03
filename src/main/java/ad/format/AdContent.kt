package ad.format

/** Where a feed ad came from: platform, platform app, ad id, the mediation platform, extra text and price. */
data class AdContent(
    val platformId: Int,
    val platformAppId: String,
    val adId: String,
    val mediationPlatformId: Int,
    val extra: String,
    val price: Int,
)
