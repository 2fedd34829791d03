/*
 * Chooses which wallet dialog to show from the user's day count and login state.
 */
package app.wallet

import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.WithdrawDialog
import app.strings.Strings
import PrideLin.UserRepository

fun WalletActivity.showDialogCoroutine() {

    // From day seven on, login state picks the withdraw or the authorization dialog. At day 6 or
    // less the countdown dialog shows, and its dismiss listener may request the pinned widget.
    if (UserRepository.dayCount>=7) {
        if (UserRepository.isLoggedIn) {
            val withdrawDialog = WithdrawDialog()
            withdrawDialog.show(supportFragmentManager, Strings.decrypt("", ""))
        } else {
            // 创建赋能弹窗
            val empowerDialog = EmpowerFragment()

            // 设置监听
            empowerDialog.setOnClickEmpowerListener(ConfirmListener(empowerDialog))

            // 显示弹窗
            empowerDialog.show(supportFragmentManager, Strings.decrypt("", ""))

        }

    } else {
        val countdownDialog = CountdownDialogFragment()
        countdownDialog.dismissListener = PermissionCallback(this)
        countdownDialog.show(supportFragmentManager, Strings.decrypt("", ""))
    }
}
