/*
 * Animates the event's reward coins on the activity, but only for task-reward events whose task
 * position matches one decoded value.
 */
package app.wallet

import app.messages.TaskRewardEvent
import app.strings.StringDecoder

class MessageCheckLambda(
    private val taskCompletedMessage: TaskRewardEvent,
    private val coinActivity: CoinRewardActivity,
) {
    fun run() {
        if (taskCompletedMessage.taskPosition == StringDecoder.decrypt("", "")) {
            coinActivity.animateCoins(taskCompletedMessage.taskReward)
        }
    }
}
