package app.navigation

import app.navigation.RouteSearchListener as RouteResultListener

import android.content.Context

/**
 * 路线规划回调接口
 */
interface RouteCallback {
    
    /**
     * 路线规划开始前回调
     * @param context 上下文
     */
    fun onRouteStart(context: Context)
    
    /**
     * 路线规划完成回调
     * @param context 上下文
     */
    fun onRouteEnd(context: Context)
    
    /**
     * 路线规划错误回调
     * @param context 上下文
     */
    fun onRouteError(context: Context)
    
    fun onRoutePlanned(context: Context, from: LocationInfo, to: LocationInfo, driveMode: Category, routeResultListener: RouteResultListener)
}
