/*
 * Reward rules read from the app configuration, with a built-in fallback for each setting left at
 * zero. The cap for a completed task depends on the boosted flag and on whether TaskManager
 * reports itself active. Per-run rewards shrink in steps as the completed-run count grows.
 */
package app.messages

import app.base.ConfigRepository as AppConfig
import ZenvoTro.TaskManager

object ConfigRewardPolicy : RewardPolicy {
    /**
     * A configured ratio of zero is treated as unset and becomes 100.
     */
    override val ratio: Float
        get() = AppConfig.instance.config.ratio.toFloat().takeIf { it != 0f } ?: 100f

    override fun getCap(boosted: Boolean): Int {
        val config = AppConfig.instance.config
        // With defaults, boosted and inactive yields 1332 - 666 = 666.
        return if (boosted) {
            if (TaskManager.isActive())
                config.activeCap.takeIf { it != 0 } ?: 1332
            else
                (config.activeCap.takeIf { it != 0 } ?: 1332) -
                        (config.cap.takeIf { it != 0 } ?: 666)
        } else {
            config.cap.takeIf { it != 0 } ?: 666
        }
    }

    override fun calcReward(count: Int): Int {
        val reward = when {
            count < 3 -> 133 * (maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332))
            count < 6 -> 73 * (maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332))
            count < 10 -> 28 * (maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332))
            count < 14 -> 13 * (maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332))
            count < 18 -> 5 * (maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332))
            count < 22 ->
                maxReward - (AppConfig.instance.config.activeCap.takeIf { it != 0 } ?: 1332)
            else -> return 1
        }
        return (reward / 1000f).toInt()
    }

    override val baseReward: Int
        get() = (1..10).random()
    override val maxReward: Int
        get() = AppConfig.instance.config.maxReward.takeIf { it != 0 } ?: 5000
}
