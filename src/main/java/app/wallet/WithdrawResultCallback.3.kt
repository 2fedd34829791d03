/*
 * Receives the outcome of a withdrawal. SUCCESS closes the default dialog and shows a cash dialog.
 * When the selected item is fakeNovice, it also notifies WalletManager and posts a TaskRewardEvent
 * on the EventBus. Any other code closes the dialog and shows a toast.
 */
package app.wallet

import app.wallet.WalletManager as AdManager
import app.messages.TaskRewardEvent
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig
import app.util.formatCash
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WithdrawResultCallback(private val activity: RewardHomeActivity) : WithdrawItemCallback2 {

    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.dismissDefaultDialog()
            // The amount shown is cash divided by the task controller's progress, then passed
            // through formatCash(1). For example, cash 2 and progress 4 give 0.5 before
            // formatting.
            createCashTask(
                withdrawItemData.cash.div(TaskManager.taskController.progress).formatCash(1).toString()
            ).show(activity.supportFragmentManager, StringDecoder.decrypt("", ""))
            // This reads items at selectedIndex with no bounds check of its own. It depends on the
            // check WithdrawAdListener made before requesting the withdrawal.
            if (activity.rewardAdapter.items[activity.rewardAdapter.selectedIndex].fakeNovice) {
                AdManager.notifyWithdrawSuccess()
                val event = TaskRewardEvent("", 0)
                ServiceLocator.instance.get(EventBus::class.java).post(TaskRewardEvent::class.java.name, event, 0L)
            }
        } else {
            activity.dismissDefaultDialog()
            ToastUtil.show("", "", ToastConfig.DEFAULT)
        }
    }
}
