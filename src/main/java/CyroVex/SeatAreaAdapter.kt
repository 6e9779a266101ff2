/*
 * Renders WeekDate items as tappable date cells, each showing the weekday and a shortened date.
 * The host sets selectedCode to a date string, and bindItem compares each item's date with it to
 * choose highlighted or plain styling. A tap sends the item through the companion's
 * notifySeatClick to the inherited itemClickListener, if one is set. Changing selectedCode does
 * not rebind anything by itself; a cell restyles only when it is next bound.
 */
package CyroVex

import app.config2.BindingListAdapter
import text.StringLookup
import app.train.WeekDate
import databinding.SeatAreaItemBinding
import com.app.mobile.ui.core.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 日期适配器
 */
class SeatAreaAdapter(context: Context) :
    BindingListAdapter<WeekDate, SeatAreaItemBinding>(context) {

    // 选中的日期
    var selectedCode: String = ""

    override fun createBinding(parent: ViewGroup, viewType: Int): SeatAreaItemBinding {
        return SeatAreaItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }

    override fun bindItem(viewBinding: SeatAreaItemBinding, data: WeekDate) {
        // 设置文本内容
        viewBinding.weekText.text = data.week
        // Drops the first five characters, so a value shaped like "YYYY-MM-DD" shows as "MM-DD"; a
        // date shorter than five characters throws here.
        viewBinding.dateText.text = data.date.substring(5)

        // This is exact string equality, so every item whose date equals selectedCode is
        // highlighted. Both branches set the text colors and the background, which fully resets a
        // recycled view that was highlighted before.
        if (selectedCode == data.date) {
            // 设置选中背景
            viewBinding.container.background =
                context.resources.getDrawable(R.drawable.bg_selected_date)

            // 设置选中文本颜色
            viewBinding.weekText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        } else {
            // 设置未选中文本颜色
            viewBinding.weekText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(StringLookup.decode("", "")))

            // 清除背景
            viewBinding.container.background = null
        }

        // 点击事件
        viewBinding.container.setOnClickListener {
            // The lambda captures this binding's item, so a tap reports the data bound last, not
            // the row's original data.
            notifySeatClick(this, data, it)
        }
    }

    companion object {
        /**
         * 分发条目点击事件
         */
        private fun notifySeatClick(
            adapter: SeatAreaAdapter,
            data: WeekDate,
            view: View,
        ) {
            // 调用点击监听器
            adapter.itemClickListener?.accept(data)
        }
    }
}
