/*
 * Binds each CityUnlock to an inflated row showing the city name and the unlock time formatted by
 * TimeSource, with a decoded suffix appended. Tapping a row passes its item to itemClickListener.
 */
package app.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.ActivityCallbacks.BindingListAdapter
import BriroRo.ItemBinding
import app.store2.TimeSource
import app.text2.StringLookup

class DropdownItemAdapter(context: Context) : BindingListAdapter<CityUnlock, ItemBinding>(context) {

    override fun bindItem(viewBinding: ItemBinding, data: CityUnlock) {
        viewBinding.cityNameView.text = data.cityName

        val nextPolicyTime = TimeSource.formatTime(data.unlockTime, StringLookup.decode("", ""))
        val next = nextPolicyTime + StringLookup.decode("", "")

        viewBinding.unlockTimeView.text = next

        // The listener is set on every bind so a recycled row reports the item it currently shows.
        viewBinding.itemContainer.setOnClickListener {
            notifyItemSelected(data, it)
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemBinding {
        return ItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    private fun notifyItemSelected(
        data: CityUnlock,
        view: View
    ) {
        // With no listener set, the tap is ignored.
        itemClickListener?.accept(data)
    }
}
