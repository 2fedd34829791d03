/*
 * Waits 250 ms, applies the event's task reward to the dialog, then shows coinNum divided by the
 * coin rate in countText.
 */
package app.reward.dialog

import app.messages.TaskRewardEvent
import ZenvoTro.TaskManager
import kotlinx.coroutines.delay

suspend fun RewardDialog.delayedTextUpdate(taskCompletedMessage: TaskRewardEvent) {
    delay(250)
    applyTaskReward(taskCompletedMessage.taskReward)
    binding.countText.text =
        (coinNum / TaskManager.Defaults.coinRate.value).toString()
}
