/*
 * Carries a duration, a platform ID, and optional app and ad IDs.
 */
package ads.json

data class PlatformAdConfig(
    val duration: Int,
    val platformId: Int,
    val platformAppId: String?,
    val platformAdId: String?,

    )
