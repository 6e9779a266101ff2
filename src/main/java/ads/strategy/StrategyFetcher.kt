/*
 * Requests an ad strategy from the server, decrypts it and passes it to AdsSdk, reporting the
 * outcome through two callbacks. fetchStrategy builds a request with common params, launches a
 * coroutine in a scope built from the process lifecycle owner, signs the request and collects a
 * response flow. A flow error, a parse or decrypt exception, or a non-200 code calls onFailed.
 * Otherwise the strategy is stored and then onSuccess runs.
 */
package ads.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config.AdsSdk
import app.config2.FetchFlowFactory
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import app.log.LoggerProvider
import app.text2.StringLookup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object StrategyFetcher {
    val instance: StrategyFetcher get() = this

    fun fetchStrategy(onSuccess: () -> Unit, onFailed: () -> Unit) {
        LoggerProvider.log(StringLookup.decode("", ""))
        val request = AdSetting.GetAdStrategyRequest.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams()).build()
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.lifecycleScopeOf(
            "",
            "",
            owner,
            owner
        ).launch {
            val call = ApiRequestSigner.createRequest(StringLookup.decode("", ""), request)
            val token = typeTokenOf(Response.CommonResponse::class.java)
            // catch only handles errors thrown upstream of it, not inside the collect block below,
            // so parsing needs its own try.
            val config = FetchFlowFactory.fetchConfigFlowPlain(
                "",
                "",
                token,
                call,
                token
            ).catch {
                LoggerProvider
                    .log(StringLookup.decode("", "") + it.message)
                onFailed.invoke()
            }

            config.collect {
                // Only code 200 counts as success; any other code, such as 500, goes to onFailed
                // without reading data.
                if (it.code == 200) {
                    val encryParam = try {
                        val strategy = AdSetting.GetAdStrategyResponse.parseFrom(it.data.value).strategy
                        ApiRequestSigner.decrypt(strategy)
                    } catch (e: Exception) {
                        LoggerProvider.log(StringLookup.decode("", "") + e.message)
                        onFailed.invoke()
                        // Returns from this item only, so setStrategy and onSuccess are skipped.
                        return@collect
                    }
                    LoggerProvider
                        .log(StringLookup.decode("", "").plus(encryParam))
                    // Stored before onSuccess runs, so the callback runs after the strategy is
                    // set.
                    AdsSdk.setStrategy(encryParam)
                    onSuccess()
                } else {
                    LoggerProvider.log(
                        StringLookup.decode("", "") + it.code
                    )
                    onFailed.invoke()
                }
            }
        }
    }
}
