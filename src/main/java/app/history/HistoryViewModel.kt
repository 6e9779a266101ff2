package app.history

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import app.cache.CacheManager
import app.config2.BaseViewModel
import app.config2.FetchFlowFactory
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import app.core.AppContext
import app.logging.ToastHelper
import app.network.HttpClient
import app.store2.TimeSource
import app.text2.StringTable
import app.train.HistoryJsonParser
import app.train.HistoryRecord
import app.train.ResponseParser
import app.train.TicketRecord
import app.train.TrainParser
import app.train.TrainStop
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Holds two nullable state flows that screens can observe. queryRecords sets cachedRecordsFlow to
 * station-report items, and queryHistory sets historyFlow to train-page records. Each takes them
 * from a network reply whose data field is Base64-encoded JSON, and only when the decoded list is
 * non-empty. saveRecord and cachedRecords write and read a JSON array string kept in CacheManager
 * under cacheKey.
 */
class HistoryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays null until queryHistory receives a non-empty page; a failed or empty reply leaves the
     * previous value in place.
     */
    val historyFlow = MutableStateFlow<List<TicketRecord>?>(null)
    /**
     * Set only by queryRecords and only with a non-empty item list, so null means no successful
     * query has arrived yet.
     */
    val cachedRecordsFlow = MutableStateFlow<List<TrainStop>?>(null)

    /**
     * Key shared by readCachedJson and saveRecord, so both work on the same stored array.
     */
    val cacheKey = StringTable.lookup("", "")
    fun readCachedJson(): String =
        CacheManager.instance().getString(cacheKey, "")
    /**
     * Returns null when parsing throws, so callers cannot tell a parse failure apart from a
     * missing list.
     */
    fun cachedRecords(): List<HistoryRecord>? =
        try {
            HistoryJsonParser.parseHistoryList(readCachedJson())?.records
        } catch (_: Exception) {
            null
        }

    /**
     * Base64.getDecoder comes from java.util.Base64, which needs API 26, and that is why this
     * method and queryHistory carry the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun queryRecords(date: String?, keyword: String?) {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.lifecycleScope("", "", owner, owner).launch {
            // linkedMapOf keeps the fields in insertion order; the keyword is uppercased with the
            // device's default locale.
            val fields = linkedMapOf(
                StringTable.lookup("", "") to date,
                StringTable.lookup("", "") to keyword?.uppercase(Locale.getDefault())
            )
            val request = HttpClient.api.endpoint(StringTable.lookup("", "")).call(fields)
            val parser = typeTokenOf(String::class.java)
            // The empty catch swallows upstream errors, so a network failure shows no event and
            // changes no state.
            FetchFlowFactory.toFlow("", "", parser, request, parser)
                .catch { }
                .collect { result ->
                    val resp = TrainParser.parseStatus(result)
                    // Only a parsed reply with code 200 is decoded; anything else, including a
                    // null parse, logs the failure event.
                    if (resp != null && resp.code == 200) {
                        val data = resp.data
                        // Malformed Base64 makes decode throw; the exception is raised inside
                        // collect, so the upstream catch does not handle it.
                        val bytes = Base64.getDecoder().decode(data)
                        val json = String(bytes, Charsets.UTF_8)
                        val parsed = TrainParser.parseStationReport(json)
                        val items = parsed?.data?.items
                        // isNullOrEmpty covers both a missing data section and an empty list. For
                        // example, a reply with zero items logs the event and leaves
                        // cachedRecordsFlow unchanged.
                        if (items.isNullOrEmpty()) {
                            ToastHelper.logEvent("", "", AppContext.instance)
                        } else {
                            cachedRecordsFlow.value = parsed?.data?.items
                        }
                    } else {
                        ToastHelper.logEvent("", "", AppContext.instance)
                    }
                }
        }
    }
    /**
     * Same pipeline as queryRecords, except the keyword is sent unchanged and the reply is parsed
     * as a train page whose data list goes to historyFlow.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun queryHistory(date: String?, keyword: String?) {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopes.lifecycleScope("", "", owner, owner).launch {
            val fields = linkedMapOf(
                StringTable.lookup("", "") to date,
                StringTable.lookup("", "") to keyword
            )
            val request = HttpClient.api.endpoint(StringTable.lookup("", "")).call(fields)
            val parser = typeTokenOf(String::class.java)
            FetchFlowFactory.toFlow("", "", parser, request, parser)
                .catch {  }
                .collect { result ->
                    val resp = ResponseParser.parseResponse(result)
                    if (resp != null && resp.code == 200) {
                        val data = resp.data
                        val bytes = Base64.getDecoder().decode(data)
                        val json = String(bytes, Charsets.UTF_8)
                        val parsed = ResponseParser.parseTrainPage(json)
                        val items = parsed?.data
                        if (items.isNullOrEmpty()) {
                            ToastHelper.logEvent("", "", AppContext.instance)
                        } else {
                            historyFlow.value = parsed?.data
                        }
                    } else {
                        ToastHelper.logEvent("", "", AppContext.instance)
                    }
                }
        }
    }
    // Appends the record to the JSON array kept in the cache
    fun saveRecord(hisNum: String) {
        val record = HistoryRecord(
            hisNum = hisNum,
            hisTime = TimeSource.ServerClock.elapsedSinceSync()
        )
        val obj = HistoryJsonParser.toJson(record)
        // An empty cache starts a fresh array. Otherwise the stored string is read a second time
        // and parsed, and JSONArray throws JSONException if that text is not a valid array.
        val arr = if (readCachedJson().isNullOrEmpty()) org.json.JSONArray() else org.json.JSONArray(readCachedJson())
        arr.put(obj)
        // The whole array is rewritten on each save, with no cap or deduplication, so saving the
        // same number twice stores two entries.
        CacheManager.instance().putString(cacheKey, arr.toString())
    }
}
