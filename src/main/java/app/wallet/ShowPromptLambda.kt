/*
 * Picks which dialog to show over the coin activity. From day count 7 on, logged-in users get the
 * withdraw dialog and others get a confirm dialog with its listener. Earlier days get a countdown
 * dialog.
 */
package app.wallet

import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.WithdrawDialog
import app.strings.StringDecoder
import PrideLin.UserRepository
import app.wallet.ConfirmDialog as EmpowerFragment
import app.wallet.ConfirmListener as DialogCallback

class ShowPromptLambda(
    private val activity: CoinRewardActivity,
) {
    fun run() {
        // The check is inclusive, so day 6 shows the countdown and day 7 goes to the login check.
        if (UserRepository.getDayCount() >= 7) {
            if (UserRepository.isLoggedIn()) {
                val dialog = WithdrawDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
            } else {
            // Because of the aliased imports, this builds a ConfirmDialog with a ConfirmListener,
            // not the same-package classes with those names.
            val dialog =
                EmpowerFragment().apply {
                    setEmpowerListener(DialogCallback(this))
                }
            dialog.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
            }
        } else {
            CountdownDialogFragment().apply {
                // Inside apply, a bare this is the fragment, so the activity needs the qualified
                // this.
                dismissListener = PermissionCallback(this@ShowPromptLambda.activity)
            }.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
        }
    }
}
