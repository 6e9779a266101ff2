/*
 * Binds WithdrawItem rows, highlighting the selected row, toggling a badge and formatting the
 * amount. Its selectedPosition is state shared with WalletAdLoadListener, which reads it to choose
 * the item to withdraw. Clicking a row updates the selection, then forwards the item to the
 * optional callback.
 */
package app.reward2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.loading.binding.WalletItemBinding
import app.text2.StringLookup.Lookup
import app.time.EventNames.ViewUtils
import com.app.mobile.ui.core.R

class WalletListAdapter(
  context: Context,
  private val onWalletV2ListClickListener: ItemWithdrawCallback?
) : BindingListAdapter<WithdrawItem, WalletItemBinding>(context) {
  override fun bindItem(viewBinding: WalletItemBinding, data: WithdrawItem) {
    // indexOf returns the first equal element's index, so equal items share one highlight state.
    if (selectedPosition == items.indexOf(data)) {
      viewBinding.container
        .setBackgroundResource(R.drawable.bg_wallet_item_selected)
    } else {
      viewBinding.container
        .setBackgroundResource(R.drawable.bg_wallet_item_normal)
    }
    // The shown amount is s divided by 100. Only huge or mirage items use their own cash; all
    // others display 1.
    var s = 100
    if (data.isHuge) {
      ViewUtils.hide(viewBinding.badge)
      s = data.cash
    } else if (data.isMirage) {
      ViewUtils.hide(viewBinding.badge)
      s = data.cash
    } else if (data.isNovice || data.hasAd) {
      ViewUtils.show(viewBinding.badge)
      viewBinding.badge.setText(
        Lookup.lookup("", "")
      )
    } else {
      ViewUtils.hide(viewBinding.badge)
    }
    // For example, 300 shows "3" and 250 shows "2.5".
    if (s % 100 == 0) {
      viewBinding.value.text = (s / 100).toString()
    } else {
      viewBinding.value.text = (s / 100.0f).toString()
    }
    viewBinding.container.setOnClickListener { onItemClick(data, it) }
  }

  override fun createBinding(
    parent: ViewGroup,
    viewType: Int
  ): WalletItemBinding {
    return WalletItemBinding.inflate(
      LayoutInflater.from(context),
      parent, false
    )
  }

  /**
   * A value of -1 means nothing is selected; the ad flow then falls back to item 0.
   */
  var selectedPosition: Int

  init {
    selectedPosition =
      if (WalletManager.isAutoRefreshEnabled()) 0 else -1
  }

  fun onItemClick(
    item: WithdrawItem,
    v: View?
  ) {
    // This becomes -1 if the item is not in items.
    selectedPosition = items.indexOf(item)
    if (onWalletV2ListClickListener != null) {
      onWalletV2ListClickListener.onItemWithdraw(item)
    }
  }
}
