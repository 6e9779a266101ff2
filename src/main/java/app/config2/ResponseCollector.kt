/*
 * Handles each config response from the flow. On code 200, it unpacks the payload and decrypts its
 * content. If the result is non-empty, it stores the text, parses it into ConfigCache and
 * refreshes app shortcuts from it. When the parsed config has task data, a ConfigTask is scheduled
 * with zero delay.
 */
package app.config2

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import app.api.ApiRequestSigner
import app.config.TextJoiner
import Dooo9ooD388.ContextHolder
import app.log.Logger
import app.shortcuts.ShortcutHelper
import app.storage.CacheManager
import app.task.ServiceRegistry
import app.task.TaskScheduler
import app.text2.StringLookup
import kotlinx.coroutines.flow.FlowCollector

object ResponseCollector : FlowCollector<Response.CommonResponse> {
    override suspend fun emit(value: Response.CommonResponse) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: Response.CommonResponse) {
        if (response.code == 200) {
            val getAppCfgResponse = GetAppCfg.GetAppCfgResponse.parseFrom(response.data.value)
            val sanitizedParam = ApiRequestSigner.decrypt(getAppCfgResponse.content)
            Logger.log(TextJoiner.join("", "", StringBuilder(), sanitizedParam))
            // An empty decrypted string leaves both the stored config and the cached config
            // unchanged.
            if (sanitizedParam.isNotEmpty()) {
                CacheManager.getStore().putString(StringLookup.decode("", ""), sanitizedParam)
                ConfigCache.setConfig(ConfigParser.parse(sanitizedParam))
                // Reads back through getConfig so the config just set is used. If parsing returned
                // null, getConfig falls back to reading the store.
                ShortcutHelper.updateShortcuts(ContextHolder.instance.appContext, ConfigCache.getConfig()?.recallShortcutConfig)
                if (!ConfigCache.getConfig()?.taskData.isNullOrEmpty()) {
                    val task = ConfigTask(ConfigCache.getConfig()?.taskData!!)
                    ServiceRegistry.instance.get(TaskScheduler::class.java)
                        .schedule(ConfigTask::class.java.name, task, 0L)
                }
            }
        }
    }
}
