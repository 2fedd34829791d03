/*
 * A wallet fragment that reacts to flows and dialog events. Its collectors recolor the status bar
 * on a true flag, animate the coin text toward a value from RewardCalculator, and sort withdrawal
 * items by weight before passing them to the adapter. When WalletManager.isTaskEnabled is set, the
 * lowest-weight item is shown and, on most channels, a task ad is loaded. The dialog callbacks
 * chain an authorization prompt into a reward countdown dialog, and a confirm handler opens a
 * vendor activity and marks WalletManager as withdrawing.
 */
package app.wallet

import app.window.WindowUtils
import ZenvoTro.TaskManager
import PrideLin.DialogCallbacks
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.launch.VendorHelper
import app.messages.TaskRewardEvent
import app.reward.dialog.RewardCalculator
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil
import app.widget.TextUpdateListener
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.flow.FlowCollector

class WalletFragment : BaseFragment<FragmentWalletBinding>() {
    /**
     * Created lazily because requireActivity() throws before the fragment is attached, so the
     * first access must come after attachment; item clicks go to onClickConfirm.
     */
    private val adapterOf by lazy {
        WalletAdapter(requireActivity(), this::onClickConfirm)
    }


    inner class ColorToggleCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            applyStatusColor(value)
        }

        /**
         * A false emission does nothing, so this collector never restores the earlier status bar
         * color.
         */
        private suspend fun applyStatusColor(changed: Boolean) {
            if (changed) {
                WindowUtils.setStatusBarColor(requireActivity(), Color.parseColor(Strings.decrypt("", "")))
            }
        }
    }

    inner class CounterCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            animateCount(value)
        }

        private suspend fun animateCount(newValue: Int) {
            binding.coinsText.also { view ->
                val currentText = view.text
                // On the first emission there is nothing to animate from, so the quotient of the
                // value and defaults.progress is written directly.
                if (currentText.isEmpty()) {
                    view.text = (newValue / TaskManager.instance.defaults.progress).toString()
                } else {
                    // The shown text has one substring replaced before parsing; toFloat throws
                    // NumberFormatException if what remains is not numeric.
                    val oldValueString = view.text.toString().let {
                        if (it.contains(Strings.decrypt("", ""))) {
                            it.replace(Strings.decrypt("", ""), Strings.decrypt("", ""))
                        } else it
                    }
                    // Animates from the shown number to the calculated reward over 400 ms,
                    // speeding up as it goes, and TextUpdateListener writes each frame into the
                    // view with the prefix before.
                    ValueAnimator.ofFloat(
                        oldValueString.toFloat(),
                        RewardCalculator.calculateReward(TaskManager.instance, newValue)
                    ).setDuration(400L).apply {
                        val before = Strings.decrypt("", "") + Strings.decrypt("", "")
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(TextUpdateListener(view, before))
                        start()
                    }
                }
            }
        }
    }

    inner class ListCollector : FlowCollector<List<WithdrawItem>> {

        override suspend fun emit(value: List<WithdrawItem>) {
            applySortedItems(value)
        }

        private suspend fun applySortedItems(items: List<WithdrawItem>) {

            // sortedWith returns a new ascending list and is stable, so items with equal weight
            // keep their incoming order.
            val sorted = items.sortedWith(FieldComparator())

            // The adapter is updated before the task check, so the list refreshes even when tasks
            // are disabled.
            adapterOf.update(sorted, true)

            if (WalletManager.isTaskEnabled) {

                // An empty list skips showWithdrawItem; otherwise the lowest-weight item is shown.
                sorted.takeIf { it.isNotEmpty() }?.let {
                    val first = it.first()
                    showWithdrawItem(first)
                }

                if (getChannel() != Strings.decrypt("", "")) {
                    WalletManager.loadTaskAd()
                }
            }
        }

        class FieldComparator : Comparator<WithdrawItem> {

            override fun compare(
                a: WithdrawItem,
                b: WithdrawItem
            ): Int {
                return compareValues(a.weight, b.weight)
            }
        }
    }

    inner class DialogCallback(private val rewardFragment: RewardAdFragment) : RewardAdFragment.CountdownListener {
        override fun onFinish() {
            // The cast throws ClassCastException if the hosting activity is not a
            // BaseDialogActivity.
            WechatLoginHelper.sendAuthRequest(rewardFragment.requireActivity() as BaseDialogActivity)
            rewardFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // Cancelling clears the loading state before the dialog closes.
            setLoading(false)
            rewardFragment.dismissAllowingStateLoss()
        }

    }

    inner class EmpowerConfirmCallback(private val empowerFragment: EmpowerFragment) : EmpowerFragment.OnClickEmpowerListener {
        override fun onConfirm() {
            EventTracker.trackClick(Strings.decrypt("", ""))
            WechatLoginHelper.sendAuthRequest(empowerFragment.requireActivity() as BaseDialogActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        /**
         * Declining authorization opens a reward countdown dialog whose DialogCallback still sends
         * the auth request when the countdown finishes.
         */
        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
            val rewardFragment = RewardAdFragment().newInstance(1)
            rewardFragment.setCountdownListener(DialogCallback(rewardFragment))
            rewardFragment.show(empowerFragment.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        }

    }

    /**
     * onConfirm and onConfirmAgain do the same work, while onRetry and onError do nothing.
     */
    private inner class ActionHandler : DialogCallbacks {
        override fun onConfirm() {
            AnalyticsLogger.logEvent("", "", ToastUtil.instance)
            VendorHelper.startVendorActivity(requireActivity(), Strings.decrypt("", ""))
            WalletManager.withdrawing = true
        }

        override fun onConfirmAgain() {
            AnalyticsLogger.logEvent("", "", ToastUtil.instance)
            VendorHelper.startVendorActivity(requireActivity(), Strings.decrypt("", ""))
            WalletManager.withdrawing = true
        }

        override fun onRetry() {}

        override fun onError() {}
    }

    private fun taskCompletedAction(taskCompletedMessage: TaskRewardEvent) {
        // Only events whose taskPosition matches one value animate the coins; all other events are
        // ignored.
        if (taskCompletedMessage.taskPosition == Strings.decrypt("", "")) {
            animateCoinsOf(taskCompletedMessage.taskReward)
        }
    }
}
