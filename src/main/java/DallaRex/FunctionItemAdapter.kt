package DallaRex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import databinding.FunctionItemBinding

/**
 * ## FunctionItemAdapter
 *
 * Adapter class to bind [FunctionItem] data to [FunctionItemBinding] item views.
 *
 * @param context Parent context for the view.
 * @param listener Functional callback interface to notify selected function code.
 */
internal class FunctionItemAdapter(
    context: Context,
    val listener: FunctionCallback? = null
) : BindingListAdapter<FunctionItem, FunctionItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(binding: FunctionItemBinding, item: FunctionItem) {
        binding.icon.setImageResource(item.iconRes)
        binding.title.setText(item.title)
        binding.container.setOnClickListener { view -> onItemClick(item, view) }
    }

    private fun onItemClick(item: FunctionItem, view: View) {
        listener?.onFunctionSelected(item.functionCode)
    }
}
