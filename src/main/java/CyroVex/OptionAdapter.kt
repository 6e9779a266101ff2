/*
 * Binds nullable City items into option rows that show the city name. A tap on a row passes that
 * city, possibly null, to the inherited itemClickListener, and nothing happens when no listener is
 * set.
 */
package CyroVex

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import text.StringDecoder
import app.train.City
import databinding.OptionItemBinding

class OptionAdapter(context: Context) : BindingListAdapter<City?, OptionItemBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): OptionItemBinding {
        return OptionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: OptionItemBinding,
        data: City?
    ) {
        // A null city leaves the row with empty text.
        viewBinding.optionText.text = data?.cityName
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a
        // recognised colour.
        viewBinding.optionText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        viewBinding.root.setOnClickListener {
            notifyOptionSelected(data, it)
        }
        // A view keeps only one click listener, so this one replaces the one set just above. Both
        // forward the same city.
        viewBinding.root.setOnClickListener {
            dispatchOptionClick(data, it)
        }
    }
    private fun notifyOptionSelected(city: City?, view: View) {
        // 调用 BindingListAdapter 中定义的 itemClickListener
        itemClickListener?.accept(city)
    }
    private fun dispatchOptionClick(item: City?, view: View) {
        itemClickListener?.accept(item)
    }
}
