/*
 * Calls flyCoins on the fragment with the event's reward only when the event's task position
 * equals a decoded string, and does nothing otherwise.
 */
package app.wallet

import app.messages.TaskRewardEvent
import app.strings.Strings
import kotlinx.coroutines.CoroutineScope

class TaskMessageSender(private val taskCompletedMessage: TaskRewardEvent, private val fragment: WithdrawFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (taskCompletedMessage.taskPosition == Strings.decode("", "")) {
            fragment.flyCoins(taskCompletedMessage.taskReward)
        }
    }
}
