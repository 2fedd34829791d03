/*
 * Receives the outcome of a withdraw requested by WalletRewardAdListener for WalletActivity, and
 * tracks an event for every outcome. On SUCCESS it dismisses the default dialog and shows a cash
 * dialog with the amount. When the chosen item is a fake novice item, it resets the ad count,
 * posts a TaskRewardEvent and reports a WalletPlaceholder event through the EventBus from
 * ServiceLocator. Any other code tracks a second event, dismisses the dialog and logs an error.
 */
package app.wallet

import app.analytics.EventTracker
import app.messages.TaskRewardEvent
import app.reward.dialog.EventReporter as RewardReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil
import app.util.roundDouble
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WalletWithdrawResultCallback(private val fragment: WalletActivity) : WithdrawItemCallback2 {
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        EventTracker.trackEvent(Strings.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.dismissDefaultDialog()
            // The amount is the item's cash divided by TaskManager.taskController.progress,
            // rounded with roundDouble(1) and shown as text. The dialog goes to the activity's own
            // fragment manager.
            createCashTask(
                (withdrawItemData.cash / TaskManager.taskController.progress).roundDouble(1).toString()
            ).show(fragment.supportFragmentManager, Strings.decode("", ""))
            // A selected position of -1 means nothing is selected; the first item is used then.
            if (fragment.itemAdapter.items[(if (fragment.itemAdapter.selectedPosition == -1) 0 else fragment.itemAdapter.selectedPosition)].isFakeNovice) {
                // Resetting the ad count comes before the two events are sent.
                WalletManager.AdManager.resetAdCount()
                val taskRewardEvent = TaskRewardEvent("", 0)
                ServiceLocator.get(EventBus::class.java).post(
                    TaskRewardEvent::class.java.name,
                    taskRewardEvent,
                    0L
                )
                val wallet = WalletPlaceholder()
                val eventBus = ServiceLocator.get(EventBus::class.java)
                val walletName = WalletPlaceholder::class.java.name
                // Reports the placeholder with its class name both as the event name and as the
                // key.
                RewardReporter.reportEvent(
                    "",
                    "",
                    walletName,
                    eventBus,
                    walletName,
                    wallet,
                    0L
                )
            }
        } else {
            // This second tracked event follows the one already sent at the top for every outcome.
            EventTracker.trackEvent(Strings.decode("", ""))
            fragment.dismissDefaultDialog()
            AnalyticsLogger.logError("", "", ToastUtil.instance)
        }
    }
}
