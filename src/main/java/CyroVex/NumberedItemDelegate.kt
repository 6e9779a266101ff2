/*
 * Shows bus stations as numbered rows in the inherited list adapter. Each bound row gets a
 * one-based number from the station's place in the inherited items list, plus its name and
 * address, and a tap on the row sends the station to the inherited item click listener when one is
 * set.
 */
package CyroVex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.location.BusStation
import app.train.databinding.ItemNumberedBinding

class NumberedItemDelegate(context: Context) : BindingListAdapter<BusStation, ItemNumberedBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemNumberedBinding {
        return ItemNumberedBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemNumberedBinding, data: BusStation) {
        // The number comes from indexOf, so the first station shows 1 and the fourth shows 4, and
        // stations that compare equal all show the number of the first match.
        viewBinding.numberText.text = (items.indexOf(data) + 1).toString()
        viewBinding.nameText.text = data.name
        viewBinding.addressText.text = data.address
        viewBinding.root.setOnClickListener { this.onItemClick(data, it) }
    }

    /**
     * Does nothing when no listener is set, and the view argument is ignored.
     */
    private fun onItemClick(data: BusStation, view: View) {
        itemClickListener?.accept(data)
    }
}
