package app.navigation

interface PoiSearchListener {
    fun onPoiResult(poiResultDataList: MutableList<PoiResult>?, page: Int)
}
