/*
 * Stores the current ad count plus one for each task reward event.
 */
package app.wallet

import app.messages.TaskRewardEvent
import app.prefs.AppPreferences
import app.strings.StringDecoder

object BadgeIncrementAction : (TaskRewardEvent) -> Unit {
    override fun invoke(message: TaskRewardEvent) {
        // An empty task position skips the write, so the stored count stays unchanged.
        if (message.taskPosition.isNotEmpty()) {
            val nextBadge = WalletManager.getAdCount() + 1
            AppPreferences.putInt(StringDecoder.decrypt("", ""), nextBadge)
        }
    }
}
