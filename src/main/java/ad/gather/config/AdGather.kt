package ad.gather.config

import android.app.Application
import app.startup.DeferredInitializer
import ad.cache.Tracking as AdWorkshop
import ad.gather.config.AdConfig as ClusterConfig
import ad.cache.WorkshopRegistry

/**
 * 配置统筹门面
 */
object AdGather {
    @JvmField
    var initialized = false

    /**
     * 初始化并合并配置
     * 
     * @param application 全局上下文
     * @param clusterConfig 集群配置对象
     */
    @JvmStatic
    fun initialize(application: Application, clusterConfig: ClusterConfig) {
        if (initialized) {
            return
        }
        initialized = true
        GatherManager.getInstance().initialize(application, clusterConfig)
    }

    /**
     * 设置具体的策略内容(JSON)
     * 
     * @param strategy 目标策略字符串
     */
    @JvmStatic
    fun selectStrategy(strategy: String) {
        GatherManager.getInstance().setStrategy(strategy)
    }

    /**
     * 注册内容厂坊
     * 
     * @param platformId 目标平台 ID
     * @param contentWorkshop 厂坊初始化器
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: DeferredInitializer) {
        WorkshopRegistry.registerContentWorkshop(platformId, contentWorkshop)
    }

    /**
     * 注册广告厂坊
     * 
     * @param platformId 平台 ID
     * @param adWorkshop 广告厂坊接口
     */
    fun registerAdWorkshop(platformId: Int, adWorkshop: AdWorkshop) {
        WorkshopRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    /**
     * 获取指定平台的广告厂坊
     * 
     * @param platformId 平台 ID
     * @return 厂坊实例
     */
    fun getAdWorkshop(platformId: Int): AdWorkshop? {
        return WorkshopRegistry.getAdWorkshop(platformId)
    }
}
