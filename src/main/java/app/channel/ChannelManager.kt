/*
 * Keeps the app context and fallback channel set by init, and asks each ChannelSource in array
 * order for the channel. Every source reads appContext from here, so init must run before any
 * lookup.
 */
package app.channel

import android.annotation.SuppressLint
import android.content.Context

/**
 * 渠道统一管理器
 *
 * 按优先级依次尝试多种渠道获取方式，返回第一个非 null 且非空的结果。
 * 优先级: PrimaryPlatform → SecondaryPlatform → TertiaryPlatform → ProviderPlatform → defaultChannel
 */
@SuppressLint("StaticFieldLeak")
object ChannelManager {
    /**
     * The array order is the priority getChannel follows.
     */
    private val sources: Array<ChannelSource> by lazy {
        arrayOf(
            PropertyChannelSource(),
            KwaiChannelSource(),
            ApkChannelSource(),
            ProviderChannelSource()
        )
    }
    /**
     * Only the first init call takes effect, and later contexts and defaults are ignored.
     */
    private var initialized = false
    var appContext: Context? = null
    private var defaultChannel: String = ""

    fun init(context: Context, defaultChannel: String) {
        if (!initialized) {
            this.initialized = true
            this.defaultChannel = defaultChannel
            this.appContext = context
        }
    }

    fun getChannel(): String {
        for (source in sources) {
            val result = source.get()
            // Empty counts as missing: if the first source returns "" and the second null, a third
            // source's "x" is returned.
            if (!result.isNullOrEmpty()) {
                return result
            }
        }
        return defaultChannel
    }

    fun getChannelFor(platform: ChannelPlatform): String {
        val source = sources.find { it.platform == platform }
        // Unlike getChannel, an empty result is returned as is here, and only null or an unmatched
        // platform falls back to defaultChannel.
        return source?.get() ?: defaultChannel
    }
}
