/*
 * Binds each WithdrawItem into a wallet row. Row colors depend on whether the row is the selected
 * one, the action label comes from the item's flags, and the amount shows cash divided by 100.
 * selectedPosition is the only state shared between binding and clicks: bindItem reads it on every
 * bind, and a click writes it and then passes the item to the optional listener.
 */
package app.reward2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.ActivityCallbacks.BindingListAdapter
import app.loading.binding.ItemWalletV2Binding
import app.text2.StringLookup
import app.time.EventNames.showView
import com.app.mobile.ui.core.R
import java.text.DecimalFormat

class WalletV2Adapter(
    context: Context, private val onWalletV2ListClickListener: ItemWithdrawCallback?
) : BindingListAdapter<WithdrawItem, ItemWalletV2Binding>(context) {

    /**
     * Index into items of the highlighted row; it starts at 0, so the first row is highlighted
     * before any click.
     */
    var selectedPosition = 0

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun bindItem(viewBinding: ItemWalletV2Binding, data: WithdrawItem) {
        val coin = data.cash

        // indexOf compares with equals, so equal entries all resolve to the first match's index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.actionText.setTextColor(context.resources.getColor(R.color.color_wallet_action_selected))
            viewBinding.actionText.background =
                context.resources.getDrawable(R.drawable.bg_wallet_action_selected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.actionText.setTextColor(
                Color.parseColor(
                    StringLookup.decode("", "")
                )
            )
            viewBinding.actionText.background =
                context.resources.getDrawable(R.drawable.bg_wallet_action_normal)
        }

        // Flags are checked in priority order: huge beats mirage, which beats novice or available,
        // and only that third branch also looks at cash.
        if (data.huge) {

            showView(viewBinding.actionText)
            viewBinding.actionText.text = StringLookup.decode("", "")

        } else if (data.mirage) {

            showView(viewBinding.actionText)
            viewBinding.actionText.text = StringLookup.decode("", "")

        } else if (data.novice || data.available) {

            showView(viewBinding.actionText)
            if (coin > 30) {
                viewBinding.actionText.text = StringLookup.decode("", "")
            } else {
                viewBinding.actionText.text = StringLookup.decode("", "")
            }

        } else {
            showView(viewBinding.actionText)
            viewBinding.actionText.text = StringLookup.decode("", "")
        }

        // Example: cash 150 is passed to the formatter as 1.5, while cash 30 is not above the
        // threshold and prints as "0.3" via toString.
        if (coin > 30) {
            val formatter = DecimalFormat(StringLookup.decode("", ""))
            viewBinding.amountText.text = formatter.format(coin * 1f / 100)
        } else {
            viewBinding.amountText.text = (coin * 1f / 100).toString()
        }

        // The index is stored before the listener is called, so selectedPosition already holds the
        // new value while the listener runs.
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onItemWithdraw(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

}
