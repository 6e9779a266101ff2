/*
 * Shows nullable Province items as dropdown rows that display the province name; tapping a row
 * sends that same item to the click listener.
 */
package app.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dropdown.DropdownAdapter
import app.listitem.ItemRowBinding

class RecordListAdapter(context: Context) : DropdownAdapter<Province?, ItemRowBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemRowBinding =
        ItemRowBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * A null Province gives a blank label, but a tap still sends null; taps do nothing if no
     * listener is set.
     */
    override fun bindItem(viewBinding: ItemRowBinding, data: Province?) {
        viewBinding.label.text = data?.name
        viewBinding.row.setOnClickListener { itemClickListener?.accept(data) }
    }
}
