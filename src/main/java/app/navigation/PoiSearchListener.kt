/*
 * Callback that receives a possibly null list of PoiSummary results with its page number.
 */
package app.navigation

import app.navigation.PoiSummary as PoiResult

interface PoiSearchListener {
    fun onPoiResult(poiResultDataList: MutableList<PoiResult>?, page: Int)
}
