package ad.config

/**
 * 广告平台配置
 */
data class PlatformConfig(val platformId: Int, val platformAppId: String?)
