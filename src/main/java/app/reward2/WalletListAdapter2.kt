/*
 * Shows withdrawal amounts as selectable tiles and highlights the tile whose list index equals
 * selectedPosition. The base adapter calls createBinding to make each row and bindItem to fill it.
 * A tap goes through selectItem, which stores the item's index and passes the item to the optional
 * callback. Amounts are held in cents and shown in whole units.
 */
package app.reward2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.ActivityCallbacks.BindingListAdapter
import app.loading.binding.WalletItemBinding
import app.text2.StringLookup
import app.time.ViewUtils
import com.app.mobile.ui.core.R

class WalletListAdapter2(context: Context, val itemWithdrawCallback: ItemWithdrawCallback?) :
    BindingListAdapter<WithdrawItem, WalletItemBinding>(context) {

    /**
     * Index into items of the highlighted entry, starting at the first item.
     */
    var selectedPosition = 0
    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WalletItemBinding, item: WithdrawItem) {
        // The position comes from indexOf, which matches by equality, so when two items are equal
        // only the first of them can be highlighted.
        if (selectedPosition == items.indexOf(item)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_selected);
            viewBinding.cashText.setTextColor(context.resources.getColor(R.color.text_selected))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.text_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_withdraw_normal);
            viewBinding.cashText.setTextColor(context.resources.getColor(R.color.text_normal))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.text_normal))
        }
        var cash = 100
        // Only huge and mirage items show their own cents, and only huge shows statusText; every
        // other item shows a fixed 100 cents, which displays as "1".
        if (item.huge) {
            ViewUtils.show(viewBinding.statusText)
            cash = item.cents
        } else if (item.mirage) {
            ViewUtils.hide(viewBinding.statusText)
            viewBinding.statusText.text = StringLookup.Text.get(
                "", ""
            )
            cash = item.cents
        } else {
            cash = if (!item.novice && !item.fakeNovice) {
                ViewUtils.hide(viewBinding.statusText)
                viewBinding.statusText.text = StringLookup.Text.get(
                    "", ""
                )
                100
            } else {
                ViewUtils.hide(viewBinding.statusText)
                viewBinding.statusText.text = StringLookup.Text.get(
                    "", ""
                )
                100
            }
        }
        // For example, 300 cents gives 300 / 100 = 3 and shows "3", while 250 cents gives 250 /
        // 100.0f = 2.5 and shows "2.5".
        if (cash % 100 == 0) {
            viewBinding.cashText.text =
                (cash / 100).toString()
        } else {
            viewBinding.cashText.text = (
                    cash
                            /
                            100.0f
                            ).toString()
        }

        // The listener is set again on every bind, so it always holds the item currently shown in
        // this row.
        viewBinding.container.setOnClickListener {
            selectItem(this, item, it)
        }
    }

    companion object {
        @JvmStatic
        fun selectItem(adapter: WalletListAdapter2, item: WithdrawItem, view: View?) {
            // If the item is not in items, indexOf gives -1 and no tile matches. The highlight
            // changes only when rows are bound again, because this method does not redraw them.
            adapter.selectedPosition = adapter.items.indexOf(item)
            // With a null callback, only the stored selection changes.
            adapter.itemWithdrawCallback?.onItemWithdraw(item)
        }
    }
}
