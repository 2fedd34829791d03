/*
 * Runs fetchItemCoroutine for every POI at once in the receiver scope, waits for all of them, then
 * passes the filtered list to the fragment's result adapter.
 */
package app.search

import api.response.PoiResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import search.SearchFragment as SearchActivity

internal suspend fun CoroutineScope.loadResultsCoroutine(
    poiResultDataList: List<PoiResultData>,
    searchActivity: SearchActivity
) {
    // Fetch every item in parallel, then show at most five items that have results
    val jobs = poiResultDataList.map { poiResultData ->
        async {
            fetchItemCoroutine(
                poiResultData,
                searchActivity
            )
        }
    }
    // If any query fails, awaitAll rethrows and the adapter is never updated.
    jobs.awaitAll()
    // Order is kept: with six of eight POIs holding results, the first five of those six are
    // shown.
    searchActivity.resultAdapter.update(poiResultDataList.filter { it.results.isNotEmpty() }.let { if (it.size > 5) it.take(5) else it }, true)
}
