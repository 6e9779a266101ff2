/*
 * Fills one list row per WithdrawalRecord. bindItem turns the stored amount into a one-decimal
 * figure, turns the seconds timestamp into a date string, and maps the numeric status to a label
 * and text colour. createBinding inflates the row layout that bindItem then fills.
 */
package app.reward2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.config2.BindingListAdapter
import app.loading.binding.ItemWithdrawalRecordBinding
import app.text2.StringLookup
import app.time.formatDate
import app.time.roundFloat
import com.app.mobile.ui.core.R

class WithdrawalRecordAdapter(context: Context) :
    BindingListAdapter<WithdrawalRecord, ItemWithdrawalRecordBinding>(context) {

    /**
     * For example, an amount of 15000 becomes 15000 / 10000f = 1.5, which is then rounded to one
     * decimal and inserted into the amount format string.
     */
    override fun bindItem(viewBinding: ItemWithdrawalRecordBinding, data: WithdrawalRecord) {
        // Amount is scaled by 10000 and shown with one decimal place
        viewBinding.amountText.text =
            context.getString(R.string.withdrawal_amount_format, roundFloat(data.amount / 10000f, 1).toString())
        // Time is in seconds; the formatter expects milliseconds
        viewBinding.timeText.text = StringLookup.decode("", "") + formatDate(data.time * 1000, StringLookup.decode("", ""))
        // Status 0 and -1 both show as pending and 1 as success. Any other value, including codes
        // this branch does not list, shows as failed.
        when (data.status) {
            0, -1 -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_pending)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }

            1 -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_success)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }

            else -> {
                viewBinding.statusText.text = context.getString(R.string.withdrawal_status_failed)
                viewBinding.statusText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }
        }
    }

    /**
     * viewType is not used, so every row gets the same layout. Passing false leaves attaching the
     * view to the RecyclerView.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWithdrawalRecordBinding {
        return ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
