/*
 * Binds each TrainItem to an inflated ticket row. It loads the item's icon with rounded corners
 * through Coil, fills in the title and station, and passes taps on the row to the inherited
 * itemClickListener.
 */
package app.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.databinding.ItemTicketBinding
import app.train.TrainItem
import coil.load
import coil.transform.RoundedCornersTransformation

class TicketAdapter(context: Context) :
    BindingListAdapter<TrainItem, ItemTicketBinding>(context) {
    override fun bindItem(binding: ItemTicketBinding, item: TrainItem) {
        binding.icon.load(item.icon) {
            transformations(RoundedCornersTransformation(20f, 20f, 20f, 20f))
        }
        binding.title.text = item.title
        binding.station.text = item.station
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still gets taps; if it is null, taps do nothing.
        binding.container.setOnClickListener {
            itemClickListener?.accept(item)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTicketBinding {
        // Passing false returns the row without attaching it to the parent.
        return ItemTicketBinding.inflate(LayoutInflater.from(context), parent,false)
    }

}
