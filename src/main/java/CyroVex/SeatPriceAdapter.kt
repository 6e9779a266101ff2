/*
 * Binds each Seat into a SeatTypeItemBinding row showing its price, type and seat count. The
 * count's text color comes from matching seatCount against two looked-up strings, with a third
 * color for any other value, including null. A second match can replace the count with a looked-up
 * label; otherwise the raw count is shown.
 */
package CyroVex

import app.config2.BindingListAdapter
import text.StringLookup
import app.train.Seat
import databinding.SeatTypeItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * 座位价格适配器
 */
class SeatPriceAdapter(context: Context) :
    BindingListAdapter<Seat, SeatTypeItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): SeatTypeItemBinding {
        return SeatTypeItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }

    override fun bindItem(viewBinding: SeatTypeItemBinding, data: Seat) {
        // 设置基本文本
        viewBinding.priceText.text = "${data.seatPrice}"
        viewBinding.typeText.text = data.seatType

        // 设置座位数量文本颜色
        when (data.seatCount) {
            // `when` tests the branches in order with equals, so the first looked-up string that
            // matches picks the color.
            StringLookup.decode("", "") -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            StringLookup.decode("", "") -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            else -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        }

        // 设置座位数量文本
        viewBinding.countText.text = when (data.seatCount) {
            // Only this one value is swapped for a label. The else branch shows the raw count and
            // turns a null seatCount into the empty-string fallback.
            StringLookup.decode("", "") -> StringLookup.decode("", "")
            else -> data.seatCount ?: ""
        }
    }
}
