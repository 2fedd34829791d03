package app.search

import api.response.PoiResultData

/**
 * 搜索结果监听器
 */
interface PoiSearchListener {
    /**
     * 搜索结果
     */
    fun onPoiResults(
        poiResultDataList: List<PoiResultData>?,
        page: Int
    )
}
