/*
 * Holds seven string tags, each set once by Strings.decrypt when the object initializes, and a
 * lazily built map from numeric platform id to PlatformConfig that findPlatform reads. Every id
 * except 1000 takes its strategy name from the StrategyStore singleton.
 */
package app.platform

import ad.config.PlatformConfig
import ad.gather.config.StrategyStore
import app.strings.Strings

object PlatformRegistry {
/**
 * All seven tags are computed together at object initialization, before any member of the object
 * is first used.
 */
@JvmField
val platformTagOne : String = Strings.decrypt("", "")

@JvmField
val platformTagTwo : String = Strings.decrypt("", "")

@JvmField
val platformTagThree : String = Strings.decrypt("", "")

@JvmField
val platformTagFour : String = Strings.decrypt("", "")

@JvmField
val platformTagFive : String = Strings.decrypt("", "")

@JvmField
val platformTagSix : String = Strings.decrypt("", "")

@JvmField
val platformTagSeven : String = Strings.decrypt("", "")

    /**
     * Built on first read, which is when StrategyStore.getInstance is first called here; names
     * stay fixed after that, and id 1000 gets a fixed name without any lookup.
     */
    val platforms: Map<Int, PlatformConfig> by kotlin.lazy {
        mapOf(
            1 to PlatformConfig(
                1,
                StrategyStore.getInstance().getStrategyName(1)
            ),
            2 to PlatformConfig(
                2,
                StrategyStore.getInstance().getStrategyName(2)
            ),
            3 to PlatformConfig(
                3,
                StrategyStore.getInstance().getStrategyName(3)
            ),
            5 to PlatformConfig(
                5,
                StrategyStore.getInstance().getStrategyName(5)
            ),
            9 to PlatformConfig(
                9,
                StrategyStore.getInstance().getStrategyName(9)
            ),
            1002 to PlatformConfig(
                1002,
                StrategyStore.getInstance().getStrategyName(1002)
            ),
            1001 to PlatformConfig(
                1001,
                StrategyStore.getInstance().getStrategyName(1001)
            ),
            1003 to PlatformConfig(
                1003,
                StrategyStore.getInstance().getStrategyName(1003)
            ),
            1000 to PlatformConfig(1000, "")
        )
    }

    /**
     * A null id or an unlisted one, such as 4, matches no key and yields null.
     */
    fun findPlatform(platformId: Int?): PlatformConfig? {
        return platforms[platformId]
    }
}
