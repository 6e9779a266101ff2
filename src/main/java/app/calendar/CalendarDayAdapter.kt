/*
 * Shows a list of calendar days as bound item views and sends taps to a single listener. bindItem
 * styles each row from its item's state. markPending moves an item to state 2 and asks for that
 * row to be redrawn. Taps on either the day view or the action view pass the bound item to
 * clickListener.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.config2.BindingListAdapter
import app.loading.binding.ItemDayBinding
import app.text2.StringLookup
import com.app.mobile.ui.core.R

class CalendarDayAdapter(context: Context) :
    BindingListAdapter<CalendarDay, ItemDayBinding>(context) {

    /**
     * Defaults to doing nothing, so taps that arrive before a listener is set are dropped.
     */
    var clickListener: (CalendarDay) -> Unit = {}

    fun markPending(item: CalendarDay) {
        // The index is found before the state changes, because data class equality also compares
        // state; an item not in the list gives -1.
        val index = this.items.indexOf(item)
        item.state = 2
        this.notifyItemChanged(index)
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemDayBinding {
        return ItemDayBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        viewBinding: ItemDayBinding,
        item: CalendarDay
    ) {
        // Listeners are set again on every bind because row views are reused for other items.
        viewBinding.dayView.setOnClickListener { forwardPrimaryClick(this, item, it) }
        viewBinding.actionView.setOnClickListener { forwardSecondaryClick(this, item, it) }

        // Any state other than 0 dims the day view. A state outside 0 to 2 keeps this alpha but
        // leaves the label and background from the previous bind.
        viewBinding.dayView.alpha = if (item.state == 0) 1f else 0.5f

        // State 0 shows the day text, 1 a highlighted label, 2 a dimmed label
        when (item.state) {
            0 -> {
                viewBinding.dayView.alpha = 1f
                viewBinding.actionView.text = item.day
                viewBinding.actionView.background = null
            }

            1 -> {
                viewBinding.dayView.alpha = 1f
                viewBinding.actionView.text = StringLookup.Texts.lookup("", "")
                viewBinding.actionView.background = AppCompatResources.getDrawable(
                    this.context,
                    R.drawable.bg_day_action
                )
            }

            2 -> {
                viewBinding.dayView.alpha = 0.5f
                viewBinding.actionView.text = StringLookup.Texts.lookup("", "")
                viewBinding.actionView.background = null
            }
        }
    }

    companion object {
        private fun forwardPrimaryClick(
            adapter: CalendarDayAdapter,
            item: CalendarDay,
            view: View
        ) {
            adapter.clickListener.invoke(item)
        }

        private fun forwardSecondaryClick(
            adapter: CalendarDayAdapter,
            item: CalendarDay,
            view: View
        ) {
            adapter.clickListener.invoke(item)
        }
    }
}
