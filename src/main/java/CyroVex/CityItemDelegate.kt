/*
 * Binds nullable City values into inflated city-row bindings for the inherited list adapter,
 * putting each city's name in the row's text and forwarding a tap on the whole row to the
 * inherited item click listener with that city.
 */
package CyroVex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.train.City
import app.train.databinding.ItemCityBinding

class CityItemDelegate(context: Context) : BindingListAdapter<City?, ItemCityBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemCityBinding {
        return ItemCityBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * A null city sets the name text to null, and a tap on that row still passes the null on.
     */
    override fun bindItem(viewBinding: ItemCityBinding, data: City?) {
        viewBinding.nameText.text = data?.cityName
        viewBinding.root.setOnClickListener { this.onItemClick(data, it) }
    }

    private fun onItemClick(data: City?, view: View) {
        // Does nothing when no listener is set, and the tapped view is not used.
        itemClickListener?.accept(data)
    }
}
