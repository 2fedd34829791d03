package app.navigation

/**
 * POI搜索接口
 * 用于搜索附近的兴趣点（POI）
 */
interface PoiSearcher {
    
    /**
     * 搜索POI
     * @param currentLocation 搜索中心位置
     * @param keyword 搜索关键词
     * @param page 页码
     * @param poiResultListener 搜索结果回调
     */
    fun searchPoi(currentLocation: LocationInfo, keyword: String?, page: Int, poiResultListener: PoiSearchListener)
    
    /**
     * 在指定半径内搜索POI
     * @param currentLocation 搜索中心位置
     * @param keyword 搜索关键词
     * @param page 页码
     * @param radius 搜索半径
     * @param poiResultListener 搜索结果回调
     */
    fun searchPoiInRadius(currentLocation: LocationInfo, keyword: String?, page: Int, radius: Int, poiResultListener: PoiSearchListener)
}
