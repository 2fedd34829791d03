/*
 * Sorts each emitted list of withdraw items by weight, passes it to the fragment's adapter, and
 * then selects the item with the smallest weight.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(private val fragment: RewardDialogFragment2) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        submitSortedItems(value)
    }

    suspend fun submitSortedItems(items: List<WithdrawItem>) {
        val sortedList = items.sortedWith(ItemValueComparator())
        fragment.adapter.updateItems(sortedList, true)
        // An empty list selects nothing.
        if(sortedList.isNotEmpty())  fragment.onWithdrawItemSelected(sortedList.first())
    }
}
