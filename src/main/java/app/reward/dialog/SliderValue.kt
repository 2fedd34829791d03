package app.reward.dialog

import ZenvoTro.TaskManager
import app.wallet.WalletManager

/** The cash slider's value: the coin balance in cash units of the task manager (coins / coins per unit). */
internal object SliderValue {
    fun compute(taskManager: TaskManager, coins: Int): Float = taskManager.actualRewardQuantity(coins.toFloat())
}

/** The coin balance under the name the slider reads it by. */
internal val WalletManager.cashAmount: Int
    get() = cashAmountState.value
