/*
 * Keeps the app config in memory, reading it from the cache store on first access and using
 * built-in reward limits when no config has them. fetchConfig sends a signed request on the
 * process lifecycle scope and passes each response to ResponseCollector, which parses the config
 * and installs it through setConfig. Until that happens, getConfig returns whatever the store
 * held, or null.
 */
package app.config2

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.net.flow.CallFlows
import app.storage.CacheManager
import app.text2.StringLookup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object ConfigCache {
    val cacheKey = StringLookup.decode("", "")

    // Built-in limits used while no server config provides them
    val defaultLimitsLazy = lazy {
        NoviceRewardConfig(666, 666, 1332, 1332, 5000, listOf(5000, 10000), 100)
    }

    var cachedConfig: AppConfig? = null

    fun setConfig(config: AppConfig?) {
        cachedConfig = config
    }

    /**
     * Reads the store only while nothing is cached. Once a non-null config is set, it is returned
     * without touching the store. A null parse result means the next call reads the store again.
     */
    fun getConfig(): AppConfig? {
        if (cachedConfig == null) {
            val cacheStore = CacheManager.getStore()
            if (cacheStore.contains(cacheKey)) {
                val document = CacheManager.getStore().getString(cacheKey, null)
                cachedConfig = ConfigParser.parse(document)
            }
        }
        return cachedConfig
    }

    fun getEffectiveLimits(): NoviceRewardConfig {
        // Falls back to the built-in limits both when there is no config and when the config has
        // no reward system.
        return getConfig()?.appRewardSystem ?: getDefaultLimits()
    }

    fun getDefaultLimits(): NoviceRewardConfig {
        return defaultLimitsLazy.value
    }

    fun isShortcutPageOne(): Boolean {
        // Returns false when there is no config or no shortcut config, because null never equals
        // 1.
        return getConfig()?.recallShortcutConfig?.pageNumber == 1
    }
    fun fetchConfig() {
        val requestData = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .build()
        // Runs asynchronously on the process-wide scope, so fetchConfig returns before any
        // response arrives.
        ProcessLifecycleOwner.get().lifecycle.coroutineScope.launch {
            val request = ApiRequestSigner.createRequest(
                StringLookup.decode("", ""),
                requestData
            )
            val parser = ParserFactory.create(Response.CommonResponse::class.java)
            CallFlows.toFlow(request, parser)
                .catch { }
                .collect(ResponseCollector)
        }
    }
}
