package app.reward.dialog

import com.task.mobile.ui.core.createCoinTask
import app.ads.FragmentDialogs

/**
 * Creates the coin task for [coinNum], hands it this dialog's listeners,
 * shows it if the activity is still attached and then closes this dialog.
 */
internal fun showAdCoroutine(coinNum: Int, dialog: RewardDialogFragment) {
    val coinTask = createCoinTask(coinNum)
    coinTask.onReward = dialog.rewardListener
    coinTask.onClose = dialog.adHelper
    dialog.onClose = null

    val fm = dialog.activity?.supportFragmentManager
    if (fm != null) {
        FragmentDialogs.showDialog("", "", fm, "", "", coinTask, fm)
    }
    dialog.requestClose()
    dialog.requestDismiss()
    dialog.dismissAllowingStateLoss()
}
