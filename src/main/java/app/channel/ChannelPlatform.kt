/*
 * Singleton tags that name each channel source, so ChannelManager.getChannelFor can pick a source
 * by platform.
 */
package app.channel

/**
 * 渠道来源平台
 */
sealed class ChannelPlatform {
    object PrimaryPlatform : ChannelPlatform()
    object SecondaryPlatform : ChannelPlatform()
    object TertiaryPlatform : ChannelPlatform()
    object ProviderPlatform : ChannelPlatform()
}
