package ad.gather.config

/** The holders the ad code reaches as AdCallbacks.AppHolder. */
object AdCallbacks {
    @JvmField
    val AppHolder = ad.gather.config.AppHolder
}
