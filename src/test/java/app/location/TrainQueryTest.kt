package app.location

import android.content.Intent
import app.databinding.ActivityPickerBinding
import app.poi.PickerActivity
import app.poi.PoiActivity
import app.poi.TicketListActivity
import app.poi.TrainActivity
import app.train.Seat
import app.train.TrainSchedule
import app.train.databinding.ActivityTicketListBinding
import app.databinding.TrainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainQueryTest {

    // What the station picker hands back (its result keys are hidden strings: "")
    private fun station(code: String) = Intent().putExtra("", code)

    @Test
    fun twoStationsFromThePickerAndTheDateSearchOpenTheResults() {
        val (host, tab) = TravelTestHost.showTab { DateRangeFragment() }
        val query = tab.binding

        query.startDateButton.performClick()
        val pickFrom = shadowOf(host).nextStartedActivityForResult
        assertEquals(PickerActivity::class.java.name, pickFrom.intent.component!!.className)
        // The picker opens with its A-Z index; its station lists stay empty (their sources are hidden strings)
        val picker = Robolectric.buildActivity(PickerActivity::class.java, pickFrom.intent).setup().get()
        assertEquals(26, (picker.getBinding() as ActivityPickerBinding).tagList.adapter!!.itemCount)
        shadowOf(host).receiveResult(pickFrom.intent, 1001, station("BJP"))
        query.endDateButton.performClick()
        val pickTo = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(pickTo.intent, 1001, station("SHH"))
        TravelTestHost.idle()
        assertEquals("BJP", query.startDateButton.text.toString())
        assertEquals("SHH", query.endDateButton.text.toString())

        query.swapButton.performClick()
        assertEquals("SHH", query.startDateButton.text.toString())
        assertEquals("BJP", query.endDateButton.text.toString())

        query.searchButton.performClick()
        val search = shadowOf(host).nextStartedActivity
        assertEquals(TicketListActivity::class.java.name, search.component!!.className)
        // All six extras go under one hidden key (""): the last, the checkbox's boolean, is what arrives, so the
        // results screen reads no station text (and throws); see resultsShowADateStripAndSortOneWayAtATime.
        assertFalse(search.getBooleanExtra("", true))
    }

    @Test
    fun resultsShowADateStripAndSortOneWayAtATime() {
        TravelTestHost.wireApp()
        val intent = Intent(TravelTestHost.app(), TicketListActivity::class.java).putExtra("", "2025-01-02")
        // Created, not laid out: binding a date cell parses a hidden colour string ("") and throws. The train
        // query goes to a hidden path and fails, so no trains arrive.
        val results = Robolectric.buildActivity(TicketListActivity::class.java, intent).create().start().resume().get()
        TravelTestHost.idle()
        val list = results.getBinding() as ActivityTicketListBinding
        assertEquals(15, list.dateList.adapter!!.itemCount)
        // Turned, the screen keeps its view model and builds the strip again: still fifteen days
        assertEquals(15, results.presenter.buildDateRange().size)
        assertEquals(0, list.seatList.adapter!!.itemCount)

        list.sortStartCheck.isChecked = true
        list.sortPriceCheck.isChecked = true
        assertFalse(list.sortStartCheck.isChecked)
        assertFalse(list.sortDiachronicCheck.isChecked)
    }

    @Test
    fun aTrainOfTheResultsOpensItsDetailWithSeatPrices() {
        TravelTestHost.wireApp()
        val seats = mutableListOf(Seat("Second class", 553.5, "12"), Seat("First class", 933.0, "3"))
        val train = TrainSchedule("08:00", "12:30", "G101", "Beijing South", "Shanghai Hongqiao", "04:30", "553.5", seats)
        // The intent the results list builds for a tapped train (its key is a hidden string: "")
        val intent = Intent(TravelTestHost.app(), app.poi.TrainDetailActivity::class.java).putExtra("", train)

        // Created, not laid out: binding a seat row parses a hidden colour string ("") and throws
        val detail = Robolectric.buildActivity(PoiActivity::class.java, intent).create().start().resume().get()
        val view = detail.binding
        assertEquals("G101", view.numberView.text.toString())
        assertEquals("Beijing South", view.startStationView.text.toString())
        assertEquals("Shanghai Hongqiao", view.endStationView.text.toString())
        assertEquals(2, view.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aHotTrainOpensItsTimetable() {
        val (host, tab) = TravelTestHost.showTab { DateRangeFragment() }
        val hotTrains = tab.binding.recyclerView
        val row = hotTrains.findViewHolderForAdapterPosition(0) as app.config2.BindingViewHolder<*>
        (row.binding as app.databinding.ItemTicketBinding).container.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TrainActivity::class.java.name, opened.component!!.className)
        // The timetable query goes to a hidden path and fails: the timeline stays empty
        val timetable = Robolectric.buildActivity(TrainActivity::class.java, opened).setup().get()
        TravelTestHost.idle()
        assertEquals(0, (timetable.getBinding() as TrainBinding).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theStationToStationListQueriesTwoStationsAndClosesOnContinue() {
        TravelTestHost.wireApp()
        // Nothing in the app opens this screen yet; its two station extras share one hidden key ("")
        val intent = Intent(TravelTestHost.app(), app.poi.SplashActivity::class.java).putExtra("", "SHH")
        val history = Robolectric.buildActivity(app.poi.SplashActivity::class.java, intent).setup().get()
        TravelTestHost.idle()
        // The query goes to a hidden path and fails: the list stays empty
        val view = history.getBinding() as app.databinding.ActivitySplashBinding
        assertEquals(0, view.recyclerView.adapter!!.itemCount)
        view.continueButton.performClick()
        assertTrue(history.isFinishing)
    }
}
