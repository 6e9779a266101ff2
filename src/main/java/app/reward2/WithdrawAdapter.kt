/*
 * Binds rows of withdrawable coin tiers. Each row shows its coin amount divided by 10000 and a
 * button that is enabled only when remain is 1. A tap goes to the callback only if no earlier row
 * is still at remain 1, so tiers must be withdrawn in list order. After a withdrawal,
 * resetAndGetNext marks the flagged tier as spent, subtracts its needed view count from
 * AdViewCountStore and returns the next tier.
 */
package app.reward2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.loading.binding.WithdrawItemBinding
import app.logging.AnalyticsLogger
import app.time.ToastHelper
import app.time.roundFloat
import com.app.mobile.ui.core.R

class WithdrawAdapter(context: Context, private val onWalletWithdrawClickListener: WalletItemCallback?) :
    BindingListAdapter<CoinState?, WithdrawItemBinding>(context) {

    override fun bindItem(viewBinding: WithdrawItemBinding, data: CoinState?) {
        // The coin count is divided by 10000 before roundFloat(1): 25000 coins becomes 2.5, and a
        // null item shows 0.
        viewBinding.title.text =
            context.getString(
                R.string.withdraw_amount_format,
                ((data?.coin ?: 0).toFloat() / 10000f).roundFloat(1).toString()
            )

        viewBinding.count.text = context.getString(R.string.withdraw_coin_count, data?.coin)

        viewBinding.withdrawButton.setOnClickListener { view ->
            onWithdrawClick(data, view)
        }

        if (data?.remain == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_enabled)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.badge.setImageResource(R.drawable.withdraw_badge_active)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_disabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    private fun onWithdrawClick(item: CoinState?, view: View) {
        // Index 0 skips this check. An item that is absent from the list gets -1 from indexOf and
        // skips it as well.
        if (items.indexOf(item) > 0) {
            // Earlier items that are still withdrawable block this one
            var disableCount = 0
            for (i in 0 until items.indexOf(item)) {
                if (items[i]?.remain == 1) {
                    disableCount++
                }
            }

            if (disableCount > 0) {
                AnalyticsLogger.log("", "", ToastHelper.instance)
                return
            }
        }

        onWalletWithdrawClickListener?.onWalletItem(item)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawItemBinding {
        return WithdrawItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun resetAndGetNext(flag: String?): CoinState? {
        try {
            // Finds the first item whose additional flag matches. With no match, item is null and
            // zero views are consumed. indexOf then gives -1, so the first item is returned
            // whenever the list is not empty.
            val item = items.find { it?.additional?.flag == flag }
            AdViewCountStore.consumeAdViewCount(item?.additional?.needViewCount ?: 0)
            item?.let {
                it.remain = 0
                notifyItemChanged(items.indexOf(it))
            }

            if (items.size > items.indexOf(item) + 1) {
                return items[items.indexOf(item) + 1]
            }
        } catch (e: Exception) {
        }

        return null
    }
}
