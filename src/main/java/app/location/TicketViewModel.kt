/*
 * Keeps train tickets saved as one JSON string in CacheManager under cacheKey and publishes them
 * through ticketsLiveData. Reads always go back to the cache through getTickets, which returns
 * sampleTickets while nothing has been saved. addTicket and removeTicket rewrite the cached string
 * and then push the new list to the LiveData. init pushes the first value.
 */
package app.location

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.BaseViewModel
import app.storage.CacheManager
import app.text2.StringLookup
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException

class TicketViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        @JvmField
        val cacheKey = StringLookup.lookup("","")
    }

    val stations = arrayListOf(StringLookup.lookup("",""), StringLookup.lookup("",""), StringLookup.lookup("",""), StringLookup.lookup("",""),
                               StringLookup.lookup("",""), StringLookup.lookup("",""), StringLookup.lookup("",""))


    /**
     * Holds the empty list only until init calls refresh.
     */
    private val ticketsLiveDataMutable = MutableLiveData<List<TrainTicket>>(emptyList())

    val ticketsLiveData: LiveData<List<TrainTicket>> = ticketsLiveDataMutable

    val sampleTickets = arrayListOf(
        TrainTicket(
            StringLookup.lookup("",""), StringLookup.lookup("",""),
            StringLookup.lookup("",""), 666.00, StringLookup.lookup("",""),
            StringLookup.lookup("",""), StringLookup.lookup("",""), StringLookup.lookup("",""),
            StringLookup.lookup("",""), StringLookup.lookup("","")
        )
    )

    init {
        refresh()
    }

    @Throws(JSONException::class)
    fun addTicket(
        trainNo: String,
        startStation: String,
        endStation: String,
        price: Double,
        departureTime: String,
        carriage: String,
        seatNo: String,
        seatRow: String,
        seatLevel: String,
        remark: String?
    ) {
        // Appends to the saved array so earlier tickets are kept; a null or empty cache starts a
        // new array.
        val new = if (loadJson().isNullOrEmpty()) JSONArray() else JSONArray(loadJson())
        new.put(TrainTicket(trainNo, startStation, endStation, price, departureTime, carriage, seatNo,
            seatRow, seatLevel, remark).toJson())
        // 写入缓存
        CacheManager.instance.put(cacheKey,new.toString())
        // Reads the cache again so observers get the list that includes the new ticket.
        refresh()
    }

    private fun loadJson(): String = CacheManager.instance.get(cacheKey,"")

    fun ticketCount() = getTickets().size

    fun removeTicket(trainNo: String, departureTime: String) {
        // 删除本地保存的
        val list = getTickets().toMutableList()
        try {
            // A ticket matches only when both trainNo and departureTime are equal, and only the
            // first match is removed; with no match, the cache and LiveData stay as they were.
            list.firstOrNull { it.trainNo == trainNo && it.departureTime == departureTime }?.let {
                list.remove(it)
                val json = Gson().toJson(list)
                CacheManager.instance.put(cacheKey,json)
                ticketsLiveDataMutable.value = list
            }
        }catch (e : Exception){
            // Errors while serializing or saving are printed and not rethrown.
            e.printStackTrace()
        }
    }

    fun findTicket(trainNo: String): TrainTicket? {
        // Matches on trainNo alone, so if several tickets share it, the first one is returned.
        return getTickets().firstOrNull { it.trainNo == trainNo }
    }

    fun getTickets() : List<TrainTicket> {
        // 没有保存过车票时返回示例车票
        return if (loadJson().isEmpty()){
            sampleTickets
        }else{
            // A null result from parsing gives an empty list.
            listFromJson(loadJson())?.tickets?.toList() ?: emptyList()
        }
    }

    fun getTotalPrice() : Double {
        // While nothing is saved, this is the price of the one sample ticket, 666.0.
        return getTickets().sumOf { it.price }
    }

    fun refresh() {
        ticketsLiveDataMutable.value = getTickets()
    }

}
