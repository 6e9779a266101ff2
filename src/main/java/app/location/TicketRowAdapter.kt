/*
 * Adapts CityUnlock items to ItemTicketBinding rows for BindingListAdapter: each row shows the
 * city name, and a tap passes that row's item to the adapter's item click listener.
 */
package app.location

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import BriroRo.ItemTicketBinding

class TicketRowAdapter(context: Context) : BindingListAdapter<CityUnlock, ItemTicketBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTicketBinding {
        return ItemTicketBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemTicketBinding, data: CityUnlock) {
        viewBinding.cityNameText.text = data.cityName
        // The safe call means a tap does nothing while no listener is set.
        viewBinding.root.setOnClickListener { itemClickListener?.accept(data) }
    }
}
