/*
 * Receives the outcome of a withdraw request made from RewardDialogFragment2, and tracks a result
 * for every outcome. On SUCCESS the fragment is dismissed and, while it still has an activity, a
 * cash dialog shows the amount. When the selected item is a fake novice item, the wallet ad count
 * is reset, a TaskRewardEvent is posted and a WalletPlaceholder event is reported through the
 * EventBus from ServiceLocator. Any other code tracks a second result, dismisses the fragment and
 * shows a toast.
 */
package app.wallet

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import ZenvoTro.TaskManager
import app.messages.TaskRewardEvent
import app.reward.dialog.EventReporter as RewardReporter
import app.strings.Strings
import app.util.ToastUtil
import app.util.AppContextHolder
import app.util.roundToDefault
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus as EventChannel
import viewmodel.ServiceLocator
import app.wallet.WalletPlaceholder as PlaceholderWallet

class RewardWithdrawResultListener(
    private val fragment: RewardDialogFragment2,
) : WithdrawItemCallback2 {

    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
        EventTracker.trackResult(Strings.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.requestDismiss()
            // fragment.activity is null once the fragment is detached. The cash dialog is then
            // skipped, but the novice check below still runs.
            val ctx: FragmentActivity? = fragment.activity
            if (ctx != null) {
                // The amount is the item's cash divided by TaskManager.progress, passed through
                // roundToDefault with 1, then turned into text.
                val dialog = createCashTask(
                    roundToDefault(withdrawItemData.cash / TaskManager.progress, 1).toString()
                )
                val fm: FragmentManager = ctx.supportFragmentManager
                val tag = Strings.decode("", "")
                dialog.show(fm, tag)
            }
            // This reads the item at selectedPosition, so that position must lie inside items.
            if (fragment.adapter.items[fragment.adapter.selectedPosition].isFakeNovice) {
                WalletManager.resetAdCount()
                val rewardEvent = TaskRewardEvent("", 0)
                val locator = ServiceLocator
                val channel = locator.get(EventChannel::class.java)
                val eventName = TaskRewardEvent::class.java.name
                channel.post(eventName, rewardEvent, 0L)
                val walletEvent = PlaceholderWallet()
                val walletChannel = locator.get(EventChannel::class.java)
                val walletEventName = PlaceholderWallet::class.java.name
                RewardReporter.reportEvent("", "", walletEventName, walletChannel, walletEventName, walletEvent, 0L)
            }
        } else {
            EventTracker.trackResult(Strings.decode("", ""))
            fragment.requestDismiss()
            // The failure toast takes AppContextHolder as its third argument.
            ToastUtil.show("", "", AppContextHolder)
        }
    }
}
