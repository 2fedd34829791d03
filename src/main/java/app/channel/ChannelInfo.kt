package app.channel

/** The install channel as the profile tab's device log reads it (ChannelInfo.channel). */
object ChannelInfo {
    @JvmStatic
    val channel: String get() = ChannelManager.getChannel()
}
