/*
 * Drives the ticket list tab through its add-record form. TravelTestHost hosts the tab, its add
 * button starts AddRecordActivity, and the test builds that screen from the captured intent, fills
 * or leaves fields, then presses save. A complete form finishes the screen, and the resumed tab
 * lists and counts the tickets. A form without a price stays open with focus on the price field.
 * The date field opens a date dialog that closes once a day is picked.
 */
package app.location

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.databinding.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyTicketsTest {

    /**
     * Takes the host's next queued start intent, so the caller must click the add button once
     * before each call. It returns the form screen so the caller can check that it finished.
     */
    private fun addTicket(host: Activity, trainNo: String, price: String, date: String): AddRecordActivity {
        val fragmentHost = shadowOf(host)
        val intent = fragmentHost.nextStartedActivity
        assertEquals(AddRecordActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(AddRecordActivity::class.java, intent).setup().get()
        val form = screen.getBinding() as ConfirmDialog
        fun EditText.type(text: String) = setText(text)
        form.nameInput.type(trainNo)
        form.categoryInput.type("Station A")
        form.route.type("Station B")
        form.price.type(price)
        form.dateInput.type(date)
        // Quantity, seat and both stations are fixed; only the train number, price and date differ
        // between tickets.
        form.quantityInput.type("3")
        form.seatInput.type("12")
        form.saveButton.performClick()
        return screen
    }

    @Test
    fun twoTicketsAddedFromTheTabAreListedAndCounted() {
        val (host, tab) = TravelTestHost.showTab { TicketListFragment() }
        val list = tab.binding

        list.addButton.performClick()
        assertTrue(addTicket(host, "G101", "553.5", "2025-01-02").isFinishing)
        list.addButton.performClick()
        assertTrue(addTicket(host, "D202", "99", "2025-01-03").isFinishing)
        // onResume is called by hand after both saves and the looper is drained, so the counts
        // below reflect the two tickets.
        tab.onResume()
        TravelTestHost.idle()
        assertEquals("2", list.ticketCountText.text.toString())
        assertEquals(2, list.recyclerView.adapter!!.itemCount)
        // With items present the empty view is INVISIBLE rather than GONE, and the assertion pins
        // that exact value.
        assertEquals(View.INVISIBLE, list.emptyView.visibility)
        // The saved tickets' JSON keys are hidden strings (""), so each ticket reads back without its fields:
        // the total is NaN, and deleting one fails (Gson refuses to write a NaN price).
    }

    @Test
    fun aTicketWithoutAPriceIsNotSaved() {
        val (host, tab) = TravelTestHost.showTab { TicketListFragment() }
        tab.binding.addButton.performClick()
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(AddRecordActivity::class.java, intent).setup().get()
        val form = screen.getBinding() as ConfirmDialog
        form.nameInput.setText("G101")
        form.categoryInput.setText("Station A")
        form.route.setText("Station B")
        form.saveButton.performClick()

        // Number and both stations are filled while price and date are not; the focus check ties
        // the refusal to the price field.
        assertTrue(!screen.isFinishing)
        assertTrue(form.price.hasFocus())
    }

    // The form's date field opens the date dialog (named by its dialog tag); picking a day fills the field (in the
    // hidden date pattern "": empty) and closes the dialog
    @Test
    fun theDateFieldOpensTheDateDialogWhichSetsTheDate() {
        val (host, tab) = TravelTestHost.showTab { TicketListFragment() }
        tab.binding.addButton.performClick()
        val screen = Robolectric.buildActivity(AddRecordActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val form = screen.getBinding() as ConfirmDialog
        // A "?" placeholder makes the later empty-text assertion prove the picker overwrote the
        // field rather than leaving it untouched.
        form.dateInput.setText("?")

        form.dateInput.performClick()
        TravelTestHost.idle()
        // single() also asserts that the date dialog is the form's only fragment, which the final
        // isEmpty check relies on.
        val picker = screen.supportFragmentManager.fragments.single() as DatePickerDialog2
        // DatePicker months are zero-based, so (2025, 0, 2) is 2 January 2025.
        picker.binding.datePicker.updateDate(2025, 0, 2)
        TravelTestHost.idle()

        assertEquals("", form.dateInput.text.toString())
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }
}
