package app.wallet

import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.WithdrawDialog
import app.strings.Strings
import PrideLin.UserRepository

fun CoinRewardDialogFragment.launchCoinDialog() {
    if (UserRepository.dayCount >= 7) {
        if (UserRepository.isLoggedIn()) {
            WithdrawDialog().show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        } else {
            EmpowerFragment().let {
                it.setEmpowerListener(ConfirmActionListener(it))
                it.show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            }
        }
    } else {
        val cd = CountdownDialogFragment()
        cd.dismissListener = ActivityReadyConsumer(this)
        cd.show(this.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
    }
}
