/*
 * Gets the channel from TurboHelper using ChannelManager's stored context, which is null until
 * ChannelManager.init runs.
 */
package app.channel

import com.kwai.monitor.payload.TurboHelper

/**
 * SecondaryPlatform 渠道来源实现
 */
class KwaiChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.SecondaryPlatform
    override fun get(): String? {
        return TurboHelper.getChannel(ChannelManager.appContext)
    }
}
