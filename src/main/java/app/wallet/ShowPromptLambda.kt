package app.wallet

import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.WithdrawDialog
import app.strings.StringDecoder
import PrideLin.UserRepository

class ShowPromptLambda(
    private val activity: CoinRewardActivity,
) {
    fun run() {
        if (UserRepository.getDayCount() >= 7) {
            if (UserRepository.isLoggedIn()) {
                val dialog = WithdrawDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
            } else {
            val dialog =
                EmpowerFragment().apply {
                    setEmpowerListener(DialogCallback(this))
                }
            dialog.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
            }
        } else {
            CountdownDialogFragment().apply {
                dismissListener = PermissionCallback(activity)
            }.show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
        }
    }
}
