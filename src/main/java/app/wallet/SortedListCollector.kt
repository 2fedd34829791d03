package app.wallet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects lists of WithdrawItem entries, sorts them with ByValueComparator and submits
 * the sorted list to the fragment's adapter. The first entry is highlighted, and when
 * six entries arrive and the guide is ready, the guide overlay is shown after a short delay.
 */
class SortedListCollector (private val fragment: WithdrawFragment) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        val sorted = value.sortedWith(ByValueComparator())
        fragment.withdrawAdapter.submitList(sorted, commit = true)
        if (sorted.isNotEmpty()) {
            fragment.highlightItem(sorted.first())
        }
        if (sorted.size == 6 && GuideManager.instance.isReady()) {
            delay(200)
            fragment.showGuideOverlay()
        }
    }
}
