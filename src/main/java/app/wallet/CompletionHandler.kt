/*
 * Plays the coin animation with the event's reward only when taskPosition equals one fixed
 * decrypted key, and otherwise does nothing.
 */
package app.wallet

import app.messages.TaskRewardEvent
import app.strings.Strings

class CompletionHandler(
    private val taskCompletedMessage: TaskRewardEvent,
    private val activity: RewardCoinActivity
) {

    fun run() {
        if (taskCompletedMessage.taskPosition == Strings.decrypt("", ""))
            activity.showCoinAnimation(taskCompletedMessage.taskReward)
    }

}
