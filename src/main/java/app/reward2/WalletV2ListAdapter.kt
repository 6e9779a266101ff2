/*
 * Binds the rows of a withdrawal-option list and highlights the row whose list index equals
 * selectedPosition. Each row's label, subtitle and amount are chosen by the item's flags. A tap on
 * a row's container stores that row's index in selectedPosition and then passes the item to the
 * optional callback.
 */
package app.reward2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.loading.binding.WalletV2ItemBinding
import app.text2.StringLookup
import app.time.ViewUtils
import com.app.mobile.ui.core.R

class WalletV2ListAdapter(context: Context, private val onWalletV2ListClickListener: ItemWithdrawCallback?) :
    BindingListAdapter<WithdrawItem, WalletV2ItemBinding>(context) {

    /**
     * This is an index into items, not an item id, and it defaults to the first row. Lookups use
     * indexOf, so equal items resolve to their first match.
     */
    var selectedPosition: Int = 0

    override fun bindItem(viewBinding: WalletV2ItemBinding, data: WithdrawItem) {

        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_selected_bg)
            viewBinding.label.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            ViewUtils.show(viewBinding.indicator)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_normal_bg)
            viewBinding.label.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            ViewUtils.hide(viewBinding.indicator)
        }

        // The amount is in hundredths. Only huge and mirage items use data.cash; every other item
        // shows the default 100, which displays as 1.
        var cash = 100
        if (data.huge) {
            ViewUtils.hide(viewBinding.subtitle)
            viewBinding.label.text = StringLookup.decode("", "")
            cash = data.cash
        } else if (data.mirage) {
            ViewUtils.show(viewBinding.subtitle)
            viewBinding.subtitle.text = StringLookup.decode("", "")
            viewBinding.label.text = StringLookup.decode("", "")
            cash = data.cash
        } else if (data.novice || data.pending) {
            ViewUtils.show(viewBinding.subtitle)
            viewBinding.subtitle.text = StringLookup.decode("", "")
            viewBinding.label.text = StringLookup.decode("", "")
        } else {
            ViewUtils.show(viewBinding.subtitle)
            viewBinding.subtitle.text = StringLookup.decode("", "")
            viewBinding.label.text = StringLookup.decode("", "")
        }

        // Whole values print without a decimal part: 500 shows as 5, while 250 shows as 2.5.
        if (cash % 100 == 0) {
            viewBinding.amount.text = (cash / 100).toString()
        } else {
            viewBinding.amount.text = (cash / 100f).toString()
        }

        viewBinding.container.setOnClickListener { onItemClick(data, it) }
    }

    private fun onItemClick(item: WithdrawItem, view: View) {
        // This is set before the callback runs, so a handler that reads selectedPosition sees the
        // row that was tapped.
        selectedPosition = items.indexOf(item)
        onWalletV2ListClickListener?.onItemWithdraw(item)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding {
        return WalletV2ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
