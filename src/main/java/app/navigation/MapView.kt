package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.b.w.mobile.ui.map.core.MapType

/**
 * 地图视图接口
 * 定义地图的基本行为，包括SDK初始化、视图生命周期、地图控制等
 */
interface MapView {
    // ===== 视图获取接口 =====
    /**
     * 获取地图视图
     * @return View对象
     */
    val view: View
    
    // ===== SDK初始化接口 =====
    /**
     * 初始化地图SDK
     * @param context 上下文
     */
    fun initialize(context: Context)
    
    // ===== 生命周期接口 =====
    /**
     * 创建地图视图
     * @param savedInstanceState 保存的状态
     */
    fun onCreate(savedInstanceState: Bundle?)
    
    /**
     * 开始地图视图
     */
    fun onStart()
    
    /**
     * 恢复地图视图
     */
    fun onResume()
    
    /**
     * 暂停地图视图
     */
    fun onPause()
    
    /**
     * 停止地图视图
     */
    fun onStop()
    
    /**
     * 销毁地图视图
     */
    fun onDestroy()
    
    /**
     * 保存实例状态
     * @param savedInstanceState 输出状态Bundle
     */
    fun onSaveInstanceState(savedInstanceState: Bundle?)
    
    // ===== 地图控制接口 =====
    /**
     * 移动到指定位置
     * @param locationInfo 位置信息
     * @param zoomLevel 缩放级别
     */
    fun animateTo(locationInfo: LocationInfo, zoomLevel: Float)
    
    /**
     * 获取地图模式
     * @return 地图模式
     */
    fun getMapMode(): Int
    
    /**
     * 设置缩放级别
     * @param zoomLevel 缩放级别
     */
    fun setZoomLevel(zoomLevel: Float)
    
    /**
     * 获取地图标题
     * @return 地图标题
     */
    fun getTitle(): String
    
    /**
     * 设置地图类型
     * @param mapType 地图类型
     */
    fun setMapType(mapType: MapType)
    
    /**
     * 判断是否启用交通信息
     * @return 如果启用交通信息返回true，否则返回false
     */
    fun isTrafficEnabled(): Boolean
    
    /**
     * 显示位置信息
     * @param locationInfo 位置信息
     */
    fun showLocation(locationInfo: LocationInfo)
    
    /**
     * 获取地址信息
     * @return 地址信息字符串
     */
    fun getAddress(): String
    
    /**
     * 获取地图类型名称
     * @param mapType 地图类型
     * @return 地图类型名称
     */
    fun getMapTypeName(mapType: MapType): String
    
    /**
     * 获取缩放级别
     * @return 缩放级别
     */
    fun getZoomLevel(): Float
}
