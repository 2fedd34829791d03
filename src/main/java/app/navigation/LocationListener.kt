package app.navigation

/**
 * 位置变化监听器
 */
interface LocationListener {
    /**
     * 位置发生变化
     * @param locationInfo 新的位置
     */
    fun onLocationChanged(locationInfo: LocationInfo?)
}
