/*
 * Handles the result of a withdrawal. It reports an event first, then takes separate paths for
 * SUCCESS and for every other code. On success it dismisses the fragment and shows a cash dialog
 * for the withdrawn amount. If the selected item is marked fakeNovice, it also refreshes the
 * manager state and posts two events. Any other code reports a second event, dismisses the
 * fragment and logs an error.
 */
package app.wallet

import app.analytics.EventTracker
import app.event.EventBusHelper
import app.search.AnalyticsLogger
import app.messages.TaskRewardEvent
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil
import app.util.formatAmount
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * WithdrawItemCallback2 that handles the result of a withdrawal.
 */
class WithdrawResultListener(
    private val walletFragment: WalletFragment,
) : WithdrawItemCallback2 {

    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        EventTracker.reportEvent(Strings.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            walletFragment.requestDismiss()
            if (walletFragment.requireActivity() != null) {
                // The amount is the item's cash divided by the configured rate, so cash 300 at
                // rate 100 gives 3.
                val cashAmount = withdrawItemData.cash / TaskManager.Instance.getRateConfig().rate
                val fragment = createCashTask(formatAmount(cashAmount).toString())
                fragment.show(
                    walletFragment.requireActivity().supportFragmentManager,
                    Strings.decode("", ""),
                )
            }
            val adapter = walletFragment.adapter()
            // No selection falls back to the first item
            val selectedIndex = if (adapter.selectedPosition == -1) 0
            else adapter.selectedPosition
            // An empty item list throws here, even after the fallback to index 0.
            val withdrawItem = adapter.items[selectedIndex]
            if (withdrawItem.fakeNovice) {
                WalletManager.AdManager.refreshState()
                val rewardEvent = TaskRewardEvent("", 0)
                val eventBus = ServiceLocator.Locator.get(EventBus::class.java)
                val rewardName = TaskRewardEvent::class.java.name
                // This event is posted on the bus directly, while the placeholder below goes
                // through EventBusHelper.
                eventBus.post(rewardName, rewardEvent, 0L)
                val placeholder = WalletPlaceholder()
                val placeholderBus = ServiceLocator.Locator.get(EventBus::class.java)
                val placeholderName = WalletPlaceholder::class.java.name
                EventBusHelper.postEvent("", "", placeholderName, placeholderBus, placeholderName, placeholder, 0L)
            }
        } else {
            EventTracker.reportEvent(Strings.decode("", ""))
            walletFragment.requestDismiss()
            AnalyticsLogger.logErrorEvent("", "", ToastUtil)
        }
    }
}
