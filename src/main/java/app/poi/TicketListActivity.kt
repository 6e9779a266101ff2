/*
 * Shows the train trips between two stations for a chosen day, and lets the user switch days, sort
 * the trips and open one for details. The query inputs arrive as intent extras and the view model
 * runs the search. Two flow collectors receive its output: one stores the station list used to
 * turn codes into names, and the other parses raw result rows into TrainSchedule objects for the
 * trip list. The date strip and the date picker both rewrite selectedDate and call loadTickets, so
 * any day change reruns the query. Ad loads are scheduled two seconds after opening and after each
 * day change.
 */
package app.poi

import app.ads.api.AdFlyweight
import app.ads.api.AdArgsValidator
import app.ads.loader.AdFlyweightCallback
import app.ads.loader.AdManager2
import app.ads.loader.AdLoadListener
import app.ad.error.ApiError
import app.norvafen.AppConfig
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.config2.ValueConsumer
import app.dialog.NetworkUtils
import app.ext.hide
import app.ext.show
import app.gate.AdGate
import app.history.TicketViewModel
import CyroVex.SeatAreaAdapter
import CyroVex.TripAdapter
import app.text.TextAppender
import app.text2.StringLookup
import app.train.City
import app.train.Seat
import app.train.TrainSchedule
import app.train.WeekDate
import app.train.databinding.ActivityTicketListBinding
import app.window.WindowUtils
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TicketListActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {

    /**
     * Inflated lazily, so the first access in initContent builds the view tree.
     */
    override val binding by lazy { ActivityTicketListBinding.inflate(layoutInflater) }
    /**
     * Obtained through viewModels, so the same instance survives configuration changes and keeps
     * trainList between emissions.
     */
    override val presenter: TicketViewModel by viewModels()

    override fun getScreenName(): String = StringLookup.decode("", "")

    /**
     * Adapter for dateList; its selectedCode marks which date entry is highlighted.
     */
    private val resultAdapter by lazy { SeatAreaAdapter(this) }
    /**
     * Adapter for seatList holding the parsed trips; the sort handlers reorder its items in place.
     */
    private val ticketAdapter by lazy { TripAdapter(this) }

    private var originCode = ""
    private var destinationCode = ""
    private var transferCode = ""
    private var filterCode = ""
    /**
     * Date string sent with every query, kept in step with resultAdapter.selectedCode on each
     * date-change path.
     */
    private var selectedDate = ""
    /**
     * When true, parsed trips are kept only if their number starts with one of two prefixes.
     */
    private var filterEnabled = false

    /**
     * All three calendars start at the moment the activity is created; maxDate is moved 14 days
     * ahead in initContent, bounding the picker to that window.
     */
    private var pickedDate = Calendar.getInstance()
    private var minDate = Calendar.getInstance()
    private var maxDate = Calendar.getInstance()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initContent() {

        // getStringExtra returns null for a missing key, and Kotlin's toString turns that into the
        // text "null", so these fields are never null but may hold that text.
        originCode = intent.getStringExtra(StringLookup.decode("", "")).toString()
        destinationCode = intent.getStringExtra(StringLookup.decode("", "")).toString()
        transferCode = intent.getStringExtra(StringLookup.decode("", "")).toString()
        filterCode = intent.getStringExtra(StringLookup.decode("", "")).toString()
        selectedDate = intent.getStringExtra(StringLookup.decode("", "")).toString()
        filterEnabled = intent.getBooleanExtra(StringLookup.decode("", ""), false)

        binding.originText.text = originCode
        binding.destinationText.text = destinationCode

        // Station names come from presenter.trainList while rows are parsed; rows parsed before
        // that list arrives fall back to the raw codes.
        presenter.loadStations()
        loadTickets()

        WindowUtils.setTranslucent(this, true)

        binding.backButton.setOnClickListener { onBackClicked(this) }

        // Each collector runs in its own coroutine tied to the activity lifecycle and is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            presenter.stationNamesFlow.collect(SearchResultCollector())
        }
        lifecycleScope.launch {
            presenter.trainListFlow.collect(ItemsCollector())
        }

        binding.dateList.adapter = resultAdapter
        resultAdapter.selectedCode = selectedDate
        resultAdapter.updateItems(presenter.buildDateRange(), true)

        // Tapping a date updates the highlight and selectedDate before loadTickets, since the
        // query reads selectedDate; the redraw then shows the new highlight and another ad load is
        // scheduled.
        resultAdapter.itemClickListener = object : ValueConsumer<WeekDate> {
            override fun accept(item: WeekDate) {
                resultAdapter.selectedCode = item.date
                selectedDate = item.date
                loadTickets()
                resultAdapter.notifyDataSetChanged()
                scheduleAdLoad(StringLookup.decode("", ""))
            }
        }

        // With minDate left at the creation time, the picker accepts today up to 14 days ahead.
        maxDate.add(Calendar.DAY_OF_YEAR, 14)

        binding.dateButton.setOnClickListener { onDateClicked(this) }
        binding.seatList.adapter = ticketAdapter

        // Opens TrainDetailActivity with the tapped trip as an extra, which requires TrainSchedule
        // to be Parcelable or Serializable.
        ticketAdapter.itemClickListener = object : ValueConsumer<TrainSchedule> {
            override fun accept(ticket: TrainSchedule) {
                startActivity(Intent(this@TicketListActivity, TrainDetailActivity::class.java).apply {
                    putExtra(StringLookup.decode("", ""), ticket)
                })
            }
        }

        // The three sort boxes act as one exclusive group: checking one clears the other two, and
        // the unchecked callbacks that follow do nothing.
        binding.sortStartCheck.setOnCheckedChangeListener { _, isChecked ->
            onSortByStartTime(this, ticketAdapter, isChecked)
        }
        binding.sortDiachronicCheck.setOnCheckedChangeListener { _, isChecked ->
            onSortByDiachronic(this, ticketAdapter, isChecked)
        }
        binding.sortPriceCheck.setOnCheckedChangeListener { _, isChecked ->
            onSortByPrice(this, ticketAdapter, isChecked)
        }

        // First ad load for the screen, subject to the same gates and delay as later ones.
        scheduleAdLoad(StringLookup.decode("", ""))

    }

    // --- Search result parsing and filtering ---
    private inner class SearchResultCollector : FlowCollector<List<String>?> {
        override suspend fun emit(value: List<String>?) {
            processResults(value)
        }

        /**
         * The code reads columns 3, 6 to 10 and 39, so each row must split into at least 40
         * columns or indexing throws. When no city matches a board or alight code, the origin or
         * destination code from the intent is shown instead.
         */
        private suspend fun processResults(rows: List<String>?) {
            var tripResults = mutableListOf<TrainSchedule>()

            rows?.forEach { row ->
                val cols = row.split(*charArrayOf())
                val trainNum = cols[3]
                val boardCode = cols[6]
                val station = presenter.trainList.firstOrNull { it?.cityCode == boardCode }?.cityName
                val alightCode = cols[7]
                val alightName = presenter.trainList.firstOrNull { it?.cityCode == alightCode }?.cityName
                val rawData = cols[39]

                // Split the seat field into 10-character chunks
                val chunks = mutableListOf<String>()
                // The seat field is cut into fixed ten-character pieces, so its length must be a
                // multiple of ten or the last substring throws; a 30-character field gives chunks
                // at offsets 0, 10 and 20.
                var i = 0
                while (i < rawData.length) {
                    chunks += rawData.substring(i, i + 10)
                    i += 10
                }

                val seats = mutableListOf<Seat>()
                var hasSubtype = false
                // The flag is true for a tier only if it matches the decoded seat type and the
                // previous tier did not set it; two matching tiers in a row give true then false,
                // and any other tier resets it.
                presenter.parseTicketData(chunks).forEach { tier ->
                    hasSubtype = tier.seatType == StringLookup.decode("", "") && !hasSubtype
                    seats += Seat(presenter.seatTypeName(tier.seatType, hasSubtype), tier.seatPrice, tier.seatCount)
                }

                // The lowest seat price becomes the trip's price, passed on as a string.
                val minPrice = presenter.minSeatPrice(seats)

                tripResults.add(
                    TrainSchedule(
                        cols[8],
                        cols[9],
                        cols[3],
                        station ?: originCode,
                        alightName ?: destinationCode,
                        cols[10],
                        minPrice.toString(),
                        seats
                    )
                )
            }

            // Filtering happens after parsing, so a non-empty result can still become empty here
            // and show the empty view.
            if (filterEnabled) {
                tripResults = tripResults.filter {
                    it.number.startsWith(StringLookup.decode("", ""))
                            || it.number.startsWith(StringLookup.decode("", ""))
                }.toMutableList()
            }

            // With no trips only the empty view changes; the adapter is not updated, so its
            // earlier items stay in it.
            if (tripResults.isEmpty()) {
                binding.emptyView.show()
            } else {
                binding.emptyView.hide()
                // A checked sort box is not reapplied here; new trips keep result-row order until
                // a box is toggled.
                ticketAdapter.updateItems(tripResults, true)
                binding.seatList.scrollToPosition(0)
            }
        }
    }

    // --- Station list collector ---
    private inner class ItemsCollector : FlowCollector<List<City>?> {
        override suspend fun emit(value: List<City>?) {
            // A null emission leaves the previous station list in place.
            value?.let { presenter.trainList = it }
        }
    }

    // --- Refresh ticket list and scroll to top ---
    private fun refreshListAndScrollTop() {
        // Used after an in-place sort: the whole list is redrawn, and the scroll to the top runs
        // 300 ms later in a lifecycle coroutine, so it is dropped if the activity is destroyed
        // first.
        ticketAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            delay(300)
            binding.seatList.scrollToPosition(0)
        }
    }

    // --- Load tickets from presenter ---
    @RequiresApi(Build.VERSION_CODES.O)
    private fun loadTickets() {
        // Returns nothing; the trip list changes only when the collected flows emit.
        presenter.queryTickets(selectedDate, transferCode, filterCode)
    }

    // --- Ad placement ---
    private fun loadAdPlacement(tag: String = StringLookup.decode("", "")) {
        // Requests an ad for the numeric slot, shows it in adContainer and reports each stage to
        // Analytics under a label built from the screen name, an underscore and the tag.
        val loader = AdManager2.getLazyInstance()
        loader.requestAds(
            1020,
            listener = object : AdLoadListener {
                override fun onNoAd() {
                    Analytics.logRequest(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                }
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    Analytics.logRequest(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                    // Once one ad loads, the next one for the same slot is preloaded before this
                    // one is shown.
                    AdManager2.getLazyInstance().preloadAd(1020)
                    adFlyweight.show(this@TicketListActivity, binding.adContainer, object : AdFlyweightCallback {
                        override fun onAdLoaded() {
                            Analytics.logLoaded(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                        }
                        override fun onAdOpened() {
                            Analytics.logOpened(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                        }
                        override fun onAdFailed(adError: ApiError) {
                            Analytics.logFailed(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                        }
                        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
                            Analytics.logTracked(TextAppender.concat(StringBuilder().append(getScreenName()).append('_'), tag, "", ""))
                        }
                    })
                }
            },
            scope = lifecycleScope
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun showDatePicker() {
        // pickedDate keeps the previous choice, so the picker opens on the last picked day, or on
        // today at first use.
        val picker = DatePickerDialog(this,
            com.b.w.mobile.ui.ui_train.R.style.DatePicker,
            { _, y, m, d ->
                pickedDate.set(y, m, d)
                // The formatted string becomes both the highlight and the query date, so it must
                // equal a strip entry's date string for that entry to be highlighted.
                val dateStr = SimpleDateFormat(StringLookup.decode("", ""), Locale.getDefault()).format(pickedDate.time)
                resultAdapter.selectedCode = dateStr
                selectedDate = dateStr
                loadTickets()
                scheduleAdLoad(StringLookup.decode("", ""))
                resultAdapter.notifyDataSetChanged()
                // When no strip entry has this date, firstOrNull gives null and indexOf returns
                // -1.
                binding.dateList.scrollToPosition(resultAdapter.items.indexOf(resultAdapter.items.firstOrNull { it.date == dateStr }))
            },
            pickedDate[Calendar.YEAR],
            pickedDate[Calendar.MONTH],
            pickedDate[Calendar.DAY_OF_MONTH])
        picker.datePicker.minDate = minDate.timeInMillis
        picker.datePicker.maxDate = maxDate.timeInMillis
        picker.show()
        // getButton is called after show because the dialog creates its buttons when it is shown
        // and returns null before that.
        picker.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        picker.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor(StringLookup.decode("", "")))
    }

    // --- Delayed ad load ---
    private fun scheduleAdLoad(tag: String) {
        // All three gates are checked when the load is scheduled, not when it runs two seconds
        // later; each call starts its own coroutine, so quick day changes can queue several loads.
        if (AppConfig.isEnabled() && !NetworkUtils.isOffline() && !AdGate.isBlocked()) {
            lifecycleScope.launch {
                delay(2000)
                loadAdPlacement(tag)
            }
        }
    }

    // --- Toolbar click handlers ---
    private fun onBackClicked(activity: TicketListActivity) {
        activity.finish()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun onDateClicked(activity: TicketListActivity) {
        activity.showDatePicker()
    }

    /**
     * Sorts adapter.items in place, so that list must be mutable; lists of zero or one trip are
     * left as they are, and unchecking does not restore the earlier order.
     */
    private fun onSortByStartTime(activity: TicketListActivity, adapter: TripAdapter, isChecked: Boolean) {
        // Turn off other sort checkboxes when starting sort by start time
        if (isChecked) {
            activity.binding.sortDiachronicCheck.isChecked = false
            activity.binding.sortPriceCheck.isChecked = false

            val tickets = adapter.items
            if (tickets.size > 1) {
                tickets.sortBy { it.startTime }
            }
            // Refresh the list
            activity.refreshListAndScrollTop()
        }
    }

    // Similarly for the other sort listeners:
    private fun onSortByDiachronic(activity: TicketListActivity, adapter: TripAdapter, isChecked: Boolean) {
        // Same pattern as the start-time sort, ordered ascending by the diachronic field.
        if (isChecked) {
            activity.binding.sortStartCheck.isChecked = false
            activity.binding.sortPriceCheck.isChecked = false

            val tickets = adapter.items
            if (tickets.size > 1) {
                tickets.sortBy { it.diachronic }
            }
            activity.refreshListAndScrollTop()
        }
    }

    /**
     * Same pattern again, ordered ascending by price.
     */
    private fun onSortByPrice(activity: TicketListActivity, adapter: TripAdapter, isChecked: Boolean) {
        if (isChecked) {
            activity.binding.sortStartCheck.isChecked = false
            activity.binding.sortDiachronicCheck.isChecked = false

            val tickets = adapter.items
            if (tickets.size > 1) {
                tickets.sortBy { it.price }
            }
            activity.refreshListAndScrollTop()
        }
    }


}
