package app.config

import android.app.Application
import app.ads.api.AdWorkshopRegistry
import app.ads.api.BaseAdLoader
import app.init.DeferredInitTask

/**
 * 广告SDK统一入口
 * 提供初始化和注册接口
 */
object AdsSdk {
    private var initialized: Boolean = false
    
    /**
     * 初始化Ads SDK与运行时
     * 
     * @param application 应用程序实例
     * @param clusterConfig 集群配置
     */
    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        if (initialized) return
        initialized = true
        AppConductProxy.getAppConduct().init(application, clusterConfig)
    }

    /**
     * 设置外部提供的策略配置数据
     * 
     * @param strategy 策略配置数据字符串
     */
    @JvmStatic
    fun setStrategy(strategy: String) {
        AppConductProxy.getAppConduct().setStrategy(strategy)
    }
    
    /**
     * 注册内容车间
     * 
     * @param platformId 平台ID
     * @param contentWorkshop 内容车间实例
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: DeferredInitTask) {
        AdWorkshopRegistry.registerContentWorkshop(platformId, contentWorkshop)
    }
    
    /**
     * 注册广告加载器
     * 
     * @param platformId 平台ID
     * @param adWorkshop 广告加载器实例
     */
    fun registerAdWorkshop(platformId: Int, adWorkshop: BaseAdLoader) {
        AdWorkshopRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    fun registerAdapter(platformId: Int, adapter: BaseAdLoader) = registerAdWorkshop(platformId, adapter)

    /**
     * 获取广告加载器
     * 
     * @param platformId 平台ID
     * @return 广告加载器实例
     */
    fun getAdWorkshop(platformId: Int): BaseAdLoader? {
        return AdWorkshopRegistry.getAdWorkshop(platformId)
    }
}
