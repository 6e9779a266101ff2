/*
 * Base RecyclerView adapter holding an in-memory item list. At bind time it looks up the element
 * at the bound position and hands that value, not the position, to the subclass's bindItem.
 * Subclasses supply each row's ViewBinding through createBinding. Every list change is made before
 * RecyclerView is notified.
 */
package app.config2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingListAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    var itemClickListener: ValueConsumer<E>? = null
    val items: MutableList<E> = mutableListOf()
    var label: String = ""

    fun addItem(data: E) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        updateItems(dataList)
    }

    fun updateItems(dataList: List<E>, reset: Boolean = false) {
        // Without reset the new data is appended after the existing items, which is what addItems
        // relies on.
        if (reset) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ValueConsumer<E>?) {
        this.itemClickListener = listener
    }

    fun getItem(position: Int): E? {
        // Indexes past the end return null rather than throwing.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, while non-empty ones go to bindItemPayloads, which by
        // default also rebinds fully.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            bindItemPayloads(holder.binding, items[position], payloads)
        }
    }

    abstract fun bindItem(viewBinding: VB, data: E)

    open fun bindItemPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        bindItem(viewBinding, data)
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding = createBinding(parent, viewType)
        return BindingViewHolder(binding)
    }
}
