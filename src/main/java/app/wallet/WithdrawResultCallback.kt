/*
 * Handles a withdraw result even though its method is named for errors: every result records an
 * exposure and dismisses the fragment. On SUCCESS it shows a cash dialog built from the item's
 * amount. For a fakeNovice item it also refreshes the wallet, posts a TaskRewardEvent on the
 * service-located EventBus and sends a WalletPlaceholder through EventReporter. Any other code
 * records a second exposure and logs a failure through ToastUtil.
 */
package app.wallet

import app.analytics.EventTracker
import app.event.EventReporter
import app.messages.TaskRewardEvent
import app.search.AnalyticsLogger
import ZenvoTro.TaskManager
import app.util.ToastUtil
import app.util.roundDouble
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WithdrawResultCallback(
    private val fragment: WithdrawFragment
) : WithdrawItemCallback2 {
    override fun onWithdrawError(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: WithdrawItem
    ) {
        EventTracker.trackExposure("")
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.requestDismiss()
            val activity = fragment.requireActivity()
            if (activity != null) {
                // The item's cash is divided by TaskManager's cashUnit and rounded to one decimal
                // place, then turned into text for createCashTask.
                val cashValue = roundDouble(
                    withdrawItemData.cash / TaskManager.instance.cashUnit,
                    decimalPlaces = 1
                ).toString()
                val dialog = createCashTask(cashValue)
                val manager = activity.supportFragmentManager
                dialog.show(manager, "")
            }
            // This reads the adapter's current item, not withdrawItemData, so it relies on
            // currentIndex being unchanged since the request.
            if (fragment.adapter.items[fragment.adapter.currentIndex].fakeNovice) {
                WithdrawManager.refreshWallet()
                val rewardEvent = TaskRewardEvent("", 0)
                val rewardBus = ServiceLocator.getService(EventBus::class.java)
                val rewardName = TaskRewardEvent::class.java.name
                rewardBus.post(rewardName, rewardEvent, 0L)
                val placeholder = WalletPlaceholder()
                val walletBus = ServiceLocator.getService(EventBus::class.java)
                val placeholderName = WalletPlaceholder::class.java.name
                EventReporter.reportEvent(
                    "", "", placeholderName,
                    walletBus,
                    placeholderName,
                    placeholder,
                    0L
                )
            }
        } else {
            EventTracker.trackExposure("")
            fragment.requestDismiss()
            AnalyticsLogger.logFailure("", "", ToastUtil.instance)
        }
    }
}
