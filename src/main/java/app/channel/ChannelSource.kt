/*
 * Contract for a channel lookup: a platform tag plus get(), whose null or empty result
 * ChannelManager skips.
 */
package app.channel

/**
 * 渠道来源接口
 */
interface ChannelSource {
    val platform: ChannelPlatform
    fun get(): String?
}
