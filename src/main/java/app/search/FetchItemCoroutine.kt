/*
 * Queries bus lines for one POI and writes them into that same object, which the caller reads
 * later.
 */
package app.search

import api.response.PoiResultData
import app.strings.Strings
import search.SearchFragment as SearchActivity

internal suspend  fun fetchItemCoroutine(
    poi: PoiResultData,
    searchActivity: SearchActivity
) {
    // A missing city id or keyword skips the query and leaves results untouched.
    val cityId = poi.cityId ?: return
    val keyword = poi.keyword ?: return
    val cleanedKeyword = keyword
        .replace(Strings.decrypt("", ""), "")
        .replace(Strings.decrypt("", ""), "")
    val cleanedCityId = cityId.replace(Strings.decrypt("", ""), "")
    poi.results = searchActivity.viewModel.queryBusLines(
        cleanedCityId,
        cleanedKeyword
    )
}
