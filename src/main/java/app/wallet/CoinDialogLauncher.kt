/*
 * Picks a dialog to show on the fragment's activity from the user's day count and login state: the
 * withdraw dialog, a confirm dialog wired to its own listener, or a countdown dialog whose
 * dismissal goes to ActivityReadyConsumer.
 */
package app.wallet

import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.WithdrawDialog
import app.strings.Strings
import PrideLin.UserRepository
import app.wallet.ConfirmDialog as EmpowerFragment
import app.wallet.ConfirmListener as ConfirmActionListener
import app.wallet.CoinRewardDialogFragment.ActivityReadyConsumer

fun CoinRewardDialogFragment.launchCoinDialog() {
    // A day count of 7 or more takes the withdraw or confirm branch, while 6 falls through to the
    // countdown.
    if (UserRepository.getDayCount() >= 7) {
        if (UserRepository.isLoggedIn()) {
            WithdrawDialog().show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        } else {
            EmpowerFragment().let {
                it.setEmpowerListener(ConfirmActionListener(it))
                it.show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            }
        }
    } else {
        val countdownDialog = CountdownDialogFragment()
        countdownDialog.dismissListener = ActivityReadyConsumer(this)
        countdownDialog.show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
    }
}
