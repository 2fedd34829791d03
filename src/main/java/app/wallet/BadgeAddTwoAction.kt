/*
 * Handles a completed-reward message by writing the current ad count plus two to preferences.
 */
package app.wallet

import app.messages.CompletedReward
import app.prefs.AppPreferences
import app.strings.StringDecoder

object BadgeAddTwoAction : (CompletedReward) -> Unit {
    override fun invoke(message: CompletedReward) {
        val nextBadge = WalletManager.getAdCount() + 2
        AppPreferences.putInt(StringDecoder.decrypt("", ""), nextBadge)
    }
}
