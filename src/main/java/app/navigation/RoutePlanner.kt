package app.navigation

import app.navigation.RouteSearchListener as RouteResultListener

import android.content.Context

/**
 * 路线规划接口
 * 所有地图SDK都需要实现此接口
 */
interface RoutePlanner {
    /**
     * 初始化地图SDK
     */
    fun init(context: Context)
    /**
     * 计算设计路线
     */
    fun planWalkRoute(
        context: Context,     // 上下文
        from: LocationInfo,   // 起点
        to: LocationInfo      // 终点
    )
    
    /**
     * 带模式计算路径
     */
    fun planRouteWithMode(
        context: Context,
        from: LocationInfo,
        to: LocationInfo,
        driveMode: Category, 
        routeResultListener: RouteResultListener
    )
    
    /**
     * 清除路径
     */
    fun clearRoute(context: Context)
}
