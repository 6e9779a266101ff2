/*
 * Binds each Seat into a SeatPriceItemBinding row showing the seat type, with a looked-up suffix
 * appended, and the seat count. The count is colored by matching seatCount against two looked-up
 * strings, with a fallback color for every other value, including null. The displayed count is
 * either a looked-up label for one matching value or the raw count.
 */
package CyroVex

import app.config2.BindingListAdapter
import text.StringLookup
import app.train.Seat
import databinding.SeatPriceItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * 座位类型适配器
 */
class SeatTypeAdapter(context: Context) :
    BindingListAdapter<Seat, SeatPriceItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): SeatPriceItemBinding {
        return SeatPriceItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }

    override fun bindItem(viewBinding: SeatPriceItemBinding, data: Seat) {
        // 设置文本内容
        viewBinding.typeText.text = data.seatType + StringLookup.decode("", "")

        // 设置座位数量文本颜色
        when (data.seatCount) {
            // Branches are checked top to bottom with equals, and the first match decides the
            // color.
            StringLookup.decode("", "") -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            StringLookup.decode("", "") -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            else -> viewBinding.countText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        }

        // 设置座位数量文本
        viewBinding.countText.text = when (data.seatCount) {
            // A matching count is replaced by a label. Any other value is shown as it is, and null
            // falls back to the empty string.
            StringLookup.decode("", "") -> StringLookup.decode("", "")
            else -> data.seatCount ?: ""
        }
    }
}
