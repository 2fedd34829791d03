/*
 * Takes withdraw item lists from a flow, sorts them by weight, hands them to the adapter and
 * selects the lowest-weight item.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(
    private val activity: CoinRewardActivity,
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) =
        collectItems(value)

    private suspend fun collectItems(items: List<WithdrawItem>) {
        val submitList = items.sortedWith(ItemComparator())
        activity.adapter.updateItems(submitList, true)
        // An empty list still updates the adapter, but nothing is selected.
        if (submitList.isNotEmpty()) activity.onWithdrawItemSelected(submitList.first())
    }
}
