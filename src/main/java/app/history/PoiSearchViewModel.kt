/*
 * Sends a signed point-of-interest search request and passes the results to a listener.
 * PoiSearchViewModel holds a fixed list of category entries. searchPois fills a parameter map, has
 * PureApi add base parameters and a signature, then runs the request in the process-wide lifecycle
 * scope. IntHashHelper parses the response string. On code 200 the regions are converted and
 * handed to the listener with the page number; otherwise the response message is shown as a
 * notice.
 */
package app.history

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.PureApi
import app.channel.lookup.ChannelManager
import app.config2.BaseViewModel
import app.config2.typeTokenOf
import app.location.poi.PoiResultListener
import app.text2.StringDecoder
import app.train.TimeStations
import com.b.w.mobile.ui.ui_train.R
import Dddd114Ddd6.DeviceHelper
import logging.Logger
import notice.Notices
import registry.AppRegistry
import remote.IntHashHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PoiSearchViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Twenty-one entries, each pairing a decoded key with a localized resource string, kept in the
     * order written here rather than by resource number.
     */
    val categories = arrayListOf<TimeStations>(
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString01)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString05)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString15)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString16)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString17)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString18)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString10)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString20)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString21)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString02)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString03)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString04)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString06)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString12)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString07)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString08)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString09)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString14)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString11)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString13)),
        TimeStations(StringDecoder.decode("", ""), getString2(R.string.trainString19))
    )

    /**
     * Returns at once; results arrive later through poiResultListener, which is called at most
     * once per emitted response.
     */
    fun searchPois(
        mapPurveyor: String,
        city: String,
        keyword: String?, // 搜索关键词
        page: Int, // 当前页码
        poiResultListener: PoiResultListener // 结果回调监听器
    ) {
        val params = mutableMapOf<String, Any?>().apply {
            put(StringDecoder.decode("", ""), mapPurveyor)

            // keyword may be null and is stored as a null value, since the map accepts Any?.
            put(StringDecoder.decode("", ""), keyword)

            put(StringDecoder.decode("", ""), city)

            AppRegistry.getInstance().init()

            put(StringDecoder.decode("", ""), DeviceHelper.getDeviceId())

            put(StringDecoder.decode("", ""), ChannelManager.getChannel())

            // 设置页码

            put(StringDecoder.decode("", ""), page)

            // The constant 20 goes into every request, whatever the page.
            put(StringDecoder.decode("", ""), 20)
        }

        val baseParams = PureApi.buildBaseParams(params)

        // The signature is computed from the map as it stands here, so it must come after every
        // other entry. Anything added later, including the signature entry itself, is not covered.
        val signature = PureApi.computeSignature(baseParams)

        baseParams[StringDecoder.decode("", "")] = signature

        // Logs the full signed map, including the device id and channel.
        Logger.withTag(StringDecoder.decode("", ""))
            .info(StringDecoder.decode("", "") + baseParams)

        // The coroutine runs in the process lifecycle scope, not a ViewModel scope, so clearing
        // this ViewModel does not cancel the request or the later listener call.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycleScope.launch {
            val apiCall = PureApi.createRequest(
                StringDecoder.decode("", ""),
                baseParams
            )
            // catch only logs the error and ends the flow, so on a network or parse failure
            // neither the listener nor a notice is triggered.
            apiCall.createFetchFlow(typeTokenOf(String::class.java))
                .catch { e ->
                    Logger.withTag(StringDecoder.decode("", ""))
                        .error(e)
                }
                .collect { result ->
                    Logger
                        .withTag(StringDecoder.decode("", ""))
                        .info(StringDecoder.decode("", "") + result)
                    // A null parse result fails the code check below and falls into the else
                    // branch, which shows a notice with a null message.
                    val response = IntHashHelper.parse(result)
                    if (response?.code == 200) {
                        response.data?.regions?.forEach {
                            Logger
                                .withTag(StringDecoder.decode("", ""))
                                .info(StringDecoder.decode("", "") + it)
                        }
                        // 转换结果列表并回调监听器
                        val poiList = response.data?.regions
                            ?.map { IntHashHelper.toBusStation(it!!) }
                        // If data or regions is null, poiList is null and the listener still
                        // receives null together with the page.
                        poiResultListener.onPoiResultsLoaded(poiList, page)
                    } else {
                        // 响应码不是200时，传出响应中的消息
                        Notices.show(response?.message)
                    }
                }
        }
    }
}
