package app.wallet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the list of grid items and populates the grid.
 */
class ListCollector(
    private val activity: RewardCoinActivity
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val comparator = ValueComparator()
        val newValue = value.sortedWith(comparator)

        activity.adapter.updateItems(newValue, true)

        // Highlights the first item of the grid
        if (newValue.isNotEmpty())
            activity.onWithdrawItemSelected(newValue.first())

        if (newValue.size == 6 && WalletManager.isGuideEnabled()) {
            // Short delay before showing the guide
            delay(200L)
            activity.showGuide()
        }
    }
}
