/*
 * Gets the channel from ChannelPropertyReader using ChannelManager's stored context, which is null
 * until ChannelManager.init runs.
 */
package app.channel

import app.property.ChannelPropertyReader

/**
 * PrimaryPlatform 渠道来源实现
 */
class PropertyChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.PrimaryPlatform
    override fun get(): String? {
        return ChannelPropertyReader.readChannel(ChannelManager.appContext)
    }
}
