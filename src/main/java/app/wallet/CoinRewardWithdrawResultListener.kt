/*
 * Receives the outcome of a withdraw request made from CoinRewardActivity, and tracks an event for
 * every outcome. On SUCCESS it dismisses the activity's default dialog and shows a cash dialog.
 * When the selected item is a fake novice item, it also resets the wallet ad count, posts a
 * TaskRewardEvent and reports a WalletPlaceholder event through the EventBus from ServiceLocator.
 * Any other code tracks a second event, dismisses the dialog and logs an error.
 */
package app.wallet

import app.analytics.Analytics
import app.messages.TaskRewardEvent
import app.reward.dialog.EventReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.AppContextHolder
import app.util.formatCash
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

class CoinRewardWithdrawResultListener(private val coinRewardActivity: CoinRewardActivity) : WithdrawItemCallback2 {
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        Analytics.EventTracker.trackEvent(Strings.Decoder.decrypt("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            coinRewardActivity.dismissDefaultDialog()
            // The amount shown is the item's cash divided by TaskManager.progress, passed through
            // formatCash(1) and turned into text.
            coinRewardActivity.let { ctx ->
                val dialogFragment =
                    createCashTask((withdrawItemData.cash / TaskManager.progress).formatCash(1)
                        .toString())
                dialogFragment.show(
                    ctx.supportFragmentManager,
                    Strings.Decoder.decrypt("", "")
                )
            }

            // selectedPosition must index into the adapter's items, or this lookup throws.
            if (coinRewardActivity.adapter.items[coinRewardActivity.adapter.selectedPosition].isFakeNovice) {
                WalletManager.resetAdCount()
                val taskRewardEvent = TaskRewardEvent("", 0)
                // The TaskRewardEvent is posted under its class name with a delay argument of 0.
                ServiceLocator.get(EventBus::class.java).post(TaskRewardEvent::class.java.name, taskRewardEvent, 0L)
                val walletPlaceholder = WalletPlaceholder()
                val eventBus = ServiceLocator.get(EventBus::class.java)
                val name = WalletPlaceholder::class.java.name
                EventReporter.reportEvent("", "", name, eventBus, name, walletPlaceholder, 0L)
            }
        } else {
            // This second tracked event follows the one already sent at the top for every outcome.
            Analytics.EventTracker.trackEvent(Strings.Decoder.decrypt("", ""))
            coinRewardActivity.dismissDefaultDialog()
            AnalyticsLogger.logError(
                "",
                "",
                AppContextHolder.ToastUtil
            )
        }
    }
}
