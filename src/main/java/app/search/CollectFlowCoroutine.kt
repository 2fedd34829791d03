/*
 * Collects the view model's bus-line flow, handing each emitted city list to a ResultCollector for
 * this address.
 */
package app.search

import app.net.api.Address
import search.SearchFragment as SearchActivity

internal suspend fun CollectFlowCoroutine(
    searchActivity: SearchActivity,
    address: Address
) {
    searchActivity.viewModel.busLinesFlow.collect(ResultCollector(searchActivity, address))
}
