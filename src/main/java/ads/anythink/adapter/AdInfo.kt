/*
 * Translates an ATAdInfo's network firm id into this app's platform data from PlatformRegistry.
 * getAdapterName yields the matched platform's platformAppId, or an empty string for other ids, a
 * null receiver or a platform the registry doesn't return; resolveSlotId yields a platformId
 * instead. The JvmName wrappers expose both as plain functions taking the ad info as an argument.
 */
package ads.anythink.adapter

import com.anythink.core.api.ATAdInfo
import app.platform.PlatformRegistry

fun ATAdInfo?.getAdapterName(): String {
    val platformId = this?.networkFirmId
    val platform = when (platformId) {
        15 -> PlatformRegistry.findPlatform(1)
        8 -> PlatformRegistry.findPlatform(2)
        22 -> PlatformRegistry.findPlatform(3)
        else -> null
    }
    return platform?.platformAppId ?: ""
}

// Maps the mediation network firm id to the internal platform id
fun ATAdInfo?.resolveSlotId(preMockId: Int? = 0): Int {
    val platformId = this?.networkFirmId
    // For example firm id 8 looks up platform 2, while a null receiver gives a null id, which
    // falls to the else branch and returns preMockId, or 0 when preMockId is null.
    return when (platformId) {
        15 -> PlatformRegistry.findPlatform(1)!!.platformId
        2 -> PlatformRegistry.findPlatform(8)!!.platformId
        8 -> PlatformRegistry.findPlatform(2)!!.platformId
        6 -> PlatformRegistry.findPlatform(6)!!.platformId
        22 -> PlatformRegistry.findPlatform(3)!!.platformId
        28 -> PlatformRegistry.findPlatform(5)!!.platformId
        29 -> PlatformRegistry.findPlatform(7)!!.platformId
        101483, 101603 -> PlatformRegistry.findPlatform(1001)!!.platformId
        35 -> PlatformRegistry.findPlatform(1000)!!.platformId
        else -> preMockId ?: 0
    }
}

@JvmName("adapterNameOf")
fun getAdapterName(adInfo: ATAdInfo?): String = adInfo.getAdapterName()

@JvmName("resolveSlotIdOf")
fun resolveSlotId(adInfo: ATAdInfo?, preMockId: Int? = 0): Int = adInfo.resolveSlotId(preMockId)
