/*
 * Reads the channel stored inside the installed APK file, which it finds through
 * applicationInfo.sourceDir and passes to ChannelReader.
 */
package app.channel

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

/**
 * TertiaryPlatform 渠道来源实现
 */
class ApkChannelSource : ChannelSource {
    override val platform: ChannelPlatform
        get() = ChannelPlatform.TertiaryPlatform
    override fun get(): String? {
        val context = ChannelManager.appContext
        val apkFile = context?.applicationInfo?.sourceDir?.let { File(it) }
        var channel = ChannelReader.getChannelByV2(apkFile)
        // V1 is tried only when the V2 lookup gives null, so an empty V2 result is returned as is.
        if (channel == null) {
            channel = ChannelReader.getChannelByV1(apkFile)
        }
        return channel
    }
}
