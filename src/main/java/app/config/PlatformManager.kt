/*
 * Resolves the ad configuration through a single shared PlatformManager and starts the content
 * workshops that the configuration lists. When defaultStrategy is off, loadConfig first uses an
 * applied strategy from memory or from CacheManager. Otherwise it uses config JSON from the
 * privacy config, parsed once and kept in storedConfig. applyStrategy parses a new strategy, then
 * caches and persists it for later loads.
 */
package app.config

import app.ads.api.AdWorkshopRegistry
import app.cache.CacheManager
import app.log.Logger
import DDeeeee5695.AdConfig2
import app.strategy.parseAdConfig
import app.text2.StringLookup

class PlatformManager private constructor() {

    companion object {
        private val logger
            get() = Logger.getLogger(StringLookup.lookup("", ""))

        /**
         * The synchronized lazy creates only one instance, even under concurrent first access.
         */
        private val lazyInstance: Lazy<PlatformManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlatformManager() }

        val instance: PlatformManager
            get() = lazyInstance.value
    }

    private val storageKey = StringLookup.lookup("", "")
    
    // 配置缓存字段
    private var cachedConfig: AdConfig2? = null
    private var storedConfig: AdConfig2? = null

    /**
     * 根据平台ID获取平台名称
     * @param platformCode 平台ID
     * @return 平台名称，如果未找到则返回null
     */
    fun getPlatformName(platformCode: Int): String? {
        // Goes through loadConfig, so a lookup can start workshops as a side effect; returns null
        // when no config or no entry exists.
        val config = loadConfig()
        val platformName = config?.platformInfo?.get(platformCode)
        logger.info(StringLookup.lookup("", "") + platformName)
        return platformName
    }




    /**
     * 加载配置策略
     */
    fun loadConfig():AdConfig2? {

        // With defaultStrategy on, applied strategies are ignored even after applyStrategy.
        if (!AppContextUtil.getConfigOrDefault().defaultStrategy){
            if (cachedConfig != null){
                // Runs again on every cache hit; only workshops whose deferred init is not done
                // get started.
                enablePlatforms(cachedConfig?.contents)
                return cachedConfig
            }
            val config = CacheManager.getInstance().getString(storageKey, "")
            if (!config.isNullOrEmpty()) {
                // If parsing yields null, null is returned here without falling back to the
                // privacy config.
                cachedConfig = parseAdConfig(config)
                enablePlatforms(cachedConfig?.contents)
                logger.info(StringLookup.lookup("", "") + cachedConfig)
                return cachedConfig

            }
        }

        // Memoized result; unlike the cached path, a hit does not re-run enablePlatforms.
        if (storedConfig != null){
            return storedConfig
        }

        val configJson = AppContextUtil.getConfigOrDefault().privacyConfig.getConfigJson()


        if (!configJson.isNullOrEmpty()){
            storedConfig = parseAdConfig(configJson)
            enablePlatforms(storedConfig?.contents)
            logger.info(StringLookup.lookup("", "") + storedConfig)
            return storedConfig

        }

        return null
    }

    /**
     * 激活平台内容
     * @param platforms 平台ID列表
     */
    fun enablePlatforms(platforms: List<Int>?) {
        platforms?.forEach { platformId ->
            val platform = AdWorkshopRegistry.getContentWorkshop(platformId)
            if (platform == null) {
                logger.warn(StringLookup.lookup("", "") + platformId)

                // An unregistered id is only logged, and the remaining ids still run.
                return@forEach
            }
            if (!platform.isDeferredDone || !platform.isDeferredDone) {
                logger.warn(StringLookup.lookup("", "") + platformId)
                platform.start(AppContextUtil.getContext())
            }
        }
    }

    /**
     *  应用策略数据
     */
    fun applyStrategy(strategy: String) {
        val config = parseAdConfig(strategy)
        if (config != null) {
            cachedConfig = config
            enablePlatforms(cachedConfig?.contents)
            // Persisted only after a successful parse, so the next loadConfig can restore it via
            // storageKey.
            CacheManager.getInstance().put(storageKey, strategy)
            logger.info(StringLookup.lookup("", "") + strategy)
        }else{
            logger.warn(StringLookup.lookup("", ""))
        }
    }

}
