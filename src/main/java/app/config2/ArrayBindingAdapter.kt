/*
 * Base RecyclerView adapter that keeps its own item list and leaves view creation and binding to
 * subclasses, which receive the ViewBinding and the adapter position. Each mutator changes the
 * list before notifying RecyclerView, so getItemCount already reflects the change when rows are
 * redrawn.
 */
package app.config2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ArrayBindingAdapter<E, VB: ViewBinding>(val context: Context) : RecyclerView.Adapter<ArrayBindingViewHolder<VB>>() {

    var itemClickListener: ValueConsumer<E>? = null
    public val items: ArrayList<E> = ArrayList()

    fun addItem(data: E) {
        items.add(data)
        // The new element sits at the last index: with 3 items before the add, index 3 is reported
        // as inserted.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        updateItems(dataList)
    }

    fun updateItems(dataList: List<E>, reset: Boolean = false) {
        // With reset false the data is appended, which is how addItems keeps existing items.
        if(reset) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setItems(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ValueConsumer<E>?) {
        this.itemClickListener = listener
    }

    fun getItem(position: Int): E? {
        // Positions past the end give null instead of throwing.
        if(position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract fun bindItem(viewBinding: VB, position: Int)

    open fun bindItemPayloads(viewBinding: VB, position: Int, payloads: List<Any>) {
        bindItem(viewBinding, position)
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArrayBindingViewHolder<VB> {
        val binding = createBinding(parent, viewType)
        return ArrayBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArrayBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onBindViewHolder(
        holder: ArrayBindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, and bindItemPayloads also rebinds fully
        // unless a subclass overrides it.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindItemPayloads(holder.binding, position, payloads)
        }
    }
}
