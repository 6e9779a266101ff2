/*
 * Adds two cities through the list tab's add dialog and deletes one through a confirmation alert,
 * checking the adapter count and count text along the way.
 */
package app.location

import android.app.AlertDialog
import android.content.DialogInterface
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper
import app.config2.BindingViewHolder
import BriroRo.ItemBinding

@RunWith(RobolectricTestRunner::class)
class SavedCitiesTest {

    /**
     * Each call opens a new AddCityDialog and saves it as shown; last() picks the newest dialog if
     * an earlier one is still registered.
     */
    private fun addCity(tab: ItemListFragment) {
        tab.binding.addButton.performClick()
        TravelTestHost.idle()
        val dialog = tab.requireActivity().supportFragmentManager.fragments.filterIsInstance<AddCityDialog>().last()
        // Advances the main looper clock 400 ms before save, so work the dialog scheduled within
        // that time runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        dialog.binding.saveButton.performClick()
        TravelTestHost.idle()
    }

    @Test
    fun twoCitiesAddedThroughTheDialogAreListedAndOneIsDeleted() {
        val (_, tab) = TravelTestHost.showTab { ItemListFragment() }
        addCity(tab)
        addCity(tab)
        assertEquals(2, tab.binding.itemRecycler.adapter!!.itemCount)
        assertEquals("2", tab.binding.countText.text.toString())

        // A tap on a city asks before it deletes
        val row = tab.binding.itemRecycler.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>
        (row.binding as ItemBinding).itemContainer.performClick()
        val confirm = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The positive button confirms the delete, taking the list from two rows to one.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TravelTestHost.idle()
        assertEquals(1, tab.binding.itemRecycler.adapter!!.itemCount)
    }
}
