/*
 * Adds a selected index to a list adapter so a visible position can be mapped to its backing item
 * with the selected item left out; -1 means none, and each change redraws every row.
 */
package app.dropdown

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.config2.ActivityCallbacks.BindingListAdapter

abstract class DropdownAdapter<DataType, VB : ViewBinding>(context: Context) :
    BindingListAdapter<DataType, VB>(context) {
    private var selectedIndex: Int = -1

    // Maps a list position to its item, skipping over the selected one.
    fun getItemSkippingSelected(position: Int): DataType =
        if (position >= selectedIndex && selectedIndex != -1) {
            items[position + 1]
        } else {
            items[position]
        }

    /**
     * With selectedIndex 2, positions 0 and 1 stay, while 2 maps to 3 and 3 maps to 4.
     */
    fun getAdjustedPosition(position: Int) =
        if (position >= selectedIndex && selectedIndex != -1) position + 1 else position

    fun getItemOrNull(position: Int): DataType? {
        return if (items.isEmpty()) {
            null
        } else items[position]
    }

    fun getSelectedIndex() = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }
}
