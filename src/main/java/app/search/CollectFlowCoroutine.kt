package app.search

import app.net.api.Address

internal suspend fun CollectFlowCoroutine(
    searchActivity: SearchActivity,
    address: Address
) {
    searchActivity.viewModel.busLinesFlow.collect(ResultCollector(searchActivity, address))
}
