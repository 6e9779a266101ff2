/*
 * Fills each function-list row from a FuncItem and forwards taps on that row. createBinding
 * inflates a row against the adapter's context without attaching it to the parent. bindItem then
 * sets the icon, the optional adorn image, the texts and the card colour. It also installs a click
 * handler that passes the item's alias to the optional listener.
 */
package app.norvafen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.databinding.FuncItemBinding
import app.time.ViewHelpers

class FuncListAdapter(
    context: Context, val clickListener: FuncClickListener?
) : BindingListAdapter<FuncItem, FuncItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): FuncItemBinding {
        return FuncItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FuncItemBinding, data: FuncItem) {
        viewBinding.icon.setImageResource(data.funcIconRes)
        // A zero resource id means no adorn, so the view is hidden; the else branch sets it
        // visible again explicitly before loading the image.
        if (data.funcAdornRes == 0) {
            ViewHelpers.setGone(viewBinding.adorn)
        } else {
            ViewHelpers.setVisible(viewBinding.adorn)
            viewBinding.adorn.setImageResource(data.funcAdornRes)
        }
        viewBinding.title.text = data.funcTitle
        viewBinding.desc.text = data.funcDesc
        viewBinding.card.setCardBackgroundColor(data.bgColor)
        viewBinding.root.setOnClickListener {
            handleItemClick(this, data, it)
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: FuncListAdapter, item: FuncItem, view: View) {
            // With a null listener a tap does nothing.
            adapter.clickListener?.onFuncClick(item.funcAlias)
        }
    }
}
