/*
 * Holds the state behind a train ticket screen: a station list, a 15-day date strip, seat parsing
 * and a ticket query. loadStations and queryTickets start coroutines whose results arrive later
 * through trainListFlow and stationNamesFlow, so observers must collect those flows rather than
 * read a return value. buildDateRange reuses one calendar cursor and one list, so each call
 * rebuilds the same list instance. The remaining methods are pure lookups or parsers used when
 * turning responses into display text.
 */
package app.history

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.config2.BaseViewModel
import app.config2.FetchFlows
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import app.http.HttpClient
import app.logging.ToastHelper
import app.rpc.RpcFlowClient
import app.text2.StringLookup
import app.time.EventNames
import app.train.CityJsonParser
import app.train.City
import app.train.ResponseParser
import app.train.parseRecord
import app.train.Seat
import app.train.WeekDate
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TicketViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Cursor moved by buildDateRange; it is reset from todayCalendar on every call, so its prior
     * position never matters.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Fixed when the view model is created, so "today" means creation day, not the current day on
     * later calls.
     */
    private val todayCalendar = Calendar.getInstance()
    private val dateItems = mutableListOf<WeekDate>()
    val dateFormat = SimpleDateFormat(
        StringLookup.lookup("", ""),
        Locale.getDefault()
    )
    val stationNamesFlow: MutableStateFlow<List<String>?> = MutableStateFlow(null)

    var trainList: List<City> = ArrayList()

    val trainListFlow : MutableStateFlow<List<City>?> = MutableStateFlow(null)

    /**
     * Returns null for an empty list, otherwise the smallest seatPrice.
     */
    fun minSeatPrice(seatInfoList: List<Seat>) : Double? {
        return seatInfoList.map { seatInfo ->
            seatInfo.seatPrice
        }.minOrNull()
    }

    /**
     * Only the second half of the pair from partitionCities reaches trainListFlow; trainList is
     * not updated here.
     */
    fun loadStations() {
        viewModelScope.launch {
            val request = HttpClient.client.listen(
                StringLookup.lookup("", "")
            )
            val parser = typeTokenOf(String::class.java)
            RpcFlowClient.toFlow(request, parser).catch {

            }.collect { data->
                val resultMap = CityJsonParser.parseCityMap(data)
                val (_, cityLists) = CityJsonParser.partitionCities(resultMap)
                trainListFlow.value = cityLists
            }
        }
    }


    /**
     * Returns the shared dateItems list itself, so a list returned earlier changes when this runs
     * again. Example: created on a Saturday, entries are the today label, then Sunday's name,
     * Monday's, and so on up to today plus 14 days.
     */
    fun buildDateRange(): MutableList<WeekDate> {
        dateItems.clear()
        calendar.timeInMillis = todayCalendar.timeInMillis
        repeat(15) {
            val dateValue = dateFormat.format(calendar.time)
            // Year and day of year are both compared so the same day of year in another year is
            // not labelled as today; only the first iteration can match.
            val weekdayValue = if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                StringLookup.lookup("", "")
            } else {
                weekdayName(calendar.get(Calendar.DAY_OF_WEEK))
            }
            dateItems.add(
                WeekDate(
                    week = weekdayValue,
                    date = dateValue,
                )
            )
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dateItems
    }

    /**
     * Any value outside the seven Calendar day constants gives an empty string.
     */
    fun weekdayName(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            Calendar.SUNDAY -> StringLookup.lookup("", "")
            Calendar.MONDAY -> StringLookup.lookup("", "")
            Calendar.TUESDAY -> StringLookup.lookup("", "")
            Calendar.WEDNESDAY -> StringLookup.lookup("", "")
            Calendar.THURSDAY -> StringLookup.lookup("", "")
            Calendar.FRIDAY -> StringLookup.lookup("", "")
            Calendar.SATURDAY -> StringLookup.lookup("", "")
            else -> ""
        }
    }

    /**
     * Branches are tested in order and the first equal code wins; one code depends on hasHardSeat,
     * and unmatched codes get the fallback label.
     */
    fun seatTypeName(seatTypeCode: String, hasHardSeat: Boolean): String {
        return when (seatTypeCode) {
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> if (hasHardSeat) StringLookup.lookup("", "") else StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            StringLookup.lookup("", "") -> StringLookup.lookup("", "")
            else -> StringLookup.lookup("", "")
        }
    }

    /**
     * Each item needs at least 10 characters with digits at positions 1 to 9, or substring or
     * toInt throws. Example: "A001250008" gives type "A", price 125 / 10 = 12.5 and count "8".
     */
    fun parseTicketData(dataArray: List<String>): List<Seat> {
        return dataArray.map { item ->
            val seatCategory = item[0].toString()
            val seatNumberSegment = item.substring(1, 6)
            val seatNumberValue = seatNumberSegment.toInt()
            val seatNumber = seatNumberValue.toDouble() / 10
            val seatPriceSegment = item.substring(6, 10)
            val seatPrice = seatPriceSegment.toInt()
            // Counts above 20 become a fixed label instead of the number.
            val remainingTicket = if (seatPrice > 20) {
                StringLookup.lookup("", "")
            } else {
                seatPrice.toString()
            }
            Seat(
                seatType = seatCategory,
                seatPrice = seatNumber,
                seatCount = remainingTicket
            )
        }
    }

    /**
     * java.util.Base64 exists only from API 26, hence the requirement.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun queryTickets(
        trainDate: String,
        fromStation: String,
        toStation: String,
    ) {
        // Uses the process lifecycle so the query is tied to the app, not to this view model's
        // scope.
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopes.lifecycleScopeOf("", "", owner, owner)
        scope.launch{
            // linkedMapOf keeps the parameters in insertion order: date, origin, destination, then
            // a fixed fourth value.
            val payload = linkedMapOf<String, String>(
                StringLookup.lookup("", "") to trainDate,
                StringLookup.lookup("", "") to fromStation,
                StringLookup.lookup("", "") to toStation,
                StringLookup.lookup("", "") to StringLookup.lookup("", "")
            )
            val request = HttpClient.client.rpc(
                StringLookup.lookup("", "")
            ).withParams(payload)
            val parser = typeTokenOf(String::class.java)
            FetchFlows.fetchFlow("", "", parser, request, parser).catch {

            }.collect { data ->
                val resultList = ResponseParser.parseResponse(data)
                if (resultList != null && resultList.code == 200) {
                    // The payload data is Base64 text that decodes to UTF-8 before parsing.
                    val ticketData = Base64.getDecoder().decode(resultList.data).toString(Charsets.UTF_8)
                    val dataResult = parseRecord(ticketData)
                    println(StringLookup.lookup("", "") + dataResult?.data?.results)

                    // May set null when parsing yields no results.
                    stationNamesFlow.value = dataResult?.data?.results
                } else {
                    ToastHelper.log("", "", EventNames.DEFAULT)
                }
            }
        }

    }

}
