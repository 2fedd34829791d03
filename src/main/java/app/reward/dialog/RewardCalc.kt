package app.reward.dialog

import ZenvoTro.TaskManager

/** Coin amounts as the reward popups show them. */
object RewardCalc {

    /** The amount [coins] come to in the task manager's unit: coins over its per-unit progress. */
    fun coinTarget(taskManager: TaskManager, coins: Float): Float = taskManager.actualRewardQuantity(coins)
}
