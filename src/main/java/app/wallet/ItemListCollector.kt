package app.wallet

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(
    private val activity: CoinRewardActivity,
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) =
        collectItems(value)

    private suspend fun collectItems(items: List<WithdrawItem>) {
        val submitList = items.sortedWith(ItemComparator())
        CoinRewardActivity.getAdapterOf(activity).submitList(submitList, true)
        if (submitList.isNotEmpty()) activity.selectItem(submitList.first())
    }
}
