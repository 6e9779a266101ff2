/*
 * Keeps its own copy of the items and shows each one in a TextView as the item's toString. setData
 * replaces the whole list and then notifies the flipper, so an empty list shows nothing.
 */
package flipper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** Adapter of an AdapterViewFlipper that flips through lines of text, one TextView per item. */
class FlipTextController<T>(private val context: Context) : BaseAdapter() {
    private val items = mutableListOf<T>()

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A recycled view is reused only if it is a TextView; otherwise a new TextView is created.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context)).apply { text = getItem(position).toString() }
}
