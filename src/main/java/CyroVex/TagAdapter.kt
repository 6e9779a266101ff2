/*
 * Shows each string as a tag row and, on a tap, hands that string to the inherited
 * itemClickListener if one is set.
 */
package CyroVex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import databinding.TagItemBinding

class TagAdapter(context: Context) :
    BindingListAdapter<String, TagItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): TagItemBinding {
        return TagItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The click lambda captures this row's string, so a recycled view reports the tag it was last
     * bound to.
     */
    override fun bindItem(viewBinding: TagItemBinding, data: String) {
        viewBinding.tagText.text = data
        viewBinding.root.setOnClickListener {
            notifyTagClicked(data, it)
        }
    }

    private fun notifyTagClicked(tag: String, view: View) {
        // 调用 BindingListAdapter 中定义的 itemClickListener
        itemClickListener?.accept(tag)
    }
}
