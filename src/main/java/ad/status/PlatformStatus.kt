package ad.status

/** Platform ids above [StatusCodes.CODE_PLUGIN_BASE] are mediation networks (GroMore 1001, TopOn 1002, ...). */
object PlatformStatus {

    @JvmStatic
    fun isNetworkEnabled(platformId: Int?): Boolean = StatusCodes.isCustomCode(platformId)
}
