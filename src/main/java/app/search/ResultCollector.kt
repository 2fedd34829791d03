/*
 * Handles each city list from the bus-line flow by choosing a city code, updating the fragment's
 * location state and starting a bus-line search.
 */
package app.search

import api.response.CityResult
import app.net.api.Address
import kotlinx.coroutines.flow.FlowCollector
import search.SearchFragment as SearchActivity

internal class ResultCollector(
    private val searchActivity: SearchActivity,
    private val address: Address
) : FlowCollector<List<CityResult>?> {
    override suspend fun emit(value: List<CityResult>?) {
        handleResults(value)
    }

    private fun handleResults(value: List<CityResult>?) {
        // Takes the first city whose name contains the address city id as text; a null list or no
        // match keeps the current city.
        val cityCode = value?.firstOrNull { address.cityId.toString() in it.name }?.code
        searchActivity.currentCity = cityCode ?: searchActivity.currentCity
        GeoUtils.setCityId(searchActivity.currentCity)
        // Both coordinates must be non-null, or this throws before any search starts.
        searchActivity.latitude = address.latitude!!
        searchActivity.longitude = address.longitude!!
        searchActivity.searchBusLines(address.cityId.toString())
    }
}
