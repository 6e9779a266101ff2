/*
 * Lists cities under letter headings, with an optional header view at adapter position 0 that
 * shifts every city down by one. Each city row hides its heading, then shows it with the city's
 * initial when the city is first in the list or its initial differs from the previous city's.
 * Initials come from a looked-up prefix match or, failing that, from PinyinInitials. Taps on a
 * non-null city go to the listener set through setOnListItemClickListener.
 */
package CyroVex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.ValueConsumer
import DorraRel.PinyinInitials
import app.text2.StringLookup
import app.train.City
import com.b.w.mobile.ui.ui_train.R

class SectionedListAdapter(
    val dataList: List<City?>, // 原始数据列表
    val headerView: View?, // 头部视图
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_HEADER = 0 // 头部类型
        const val TYPE_ITEM = 1 // 条目类型
    }

    /**
     * Receives the tapped city; while it is null, taps do nothing.
     */
    var listener: ValueConsumer<City>? = null
    var emptyText: String = ""

    fun setOnListItemClickListener(onListItemClickListener: ValueConsumer<City>?) {
        listener = onListItemClickListener
    }

    /**
     * For example, 10 cities with a header view give 11 positions, and without one give 10.
     */
    override fun getItemCount(): Int {
        // 如果有头部视图，总数量+1
        return dataList.size + (if (headerView != null) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // 如果有头部且位置是0，显示头部视图
        return if (position == 0 && headerView != null) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header type is produced only when headerView exists, which the unwrap here relies
        // on.
        return if (viewType == TYPE_HEADER) {
            // 创建头部视图的 ViewHolder
            HeaderViewHolder(headerView!!)
        } else {
            // 创建条目视图的 ViewHolder
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_city_section, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 只处理条目类型
        if (holder is ItemViewHolder) {
            // For example, with a header position 3 reads dataList[2], and without one it reads
            // dataList[3].
            val adjustedPosition = if (headerView != null) position - 1 else position // 显示正确的数据索引
            val city = dataList[adjustedPosition]
            // 设置字母头
            holder.sectionHeaderText.visibility = View.GONE
            holder.cityNameText.text = city?.cityName

            val name = city?.cityName

            // Names starting with either looked-up prefix take a looked-up value as their initial,
            // other names use PinyinInitials, and a null name gives a null initial.
            val initial =
                if (name?.startsWith(StringLookup.Lookup.lookup("", "")) == true) {
                    StringLookup.Lookup.lookup("", "")
                } else if (name?.startsWith(StringLookup.Lookup.lookup("", "")) == true) {
                    StringLookup.Lookup.lookup("", "")
                } else {
                    name?.let {
                        PinyinInitials.getInitial(it)
                    }
                }
            // The previous city's initial is derived by the same prefix matching, so both rows are
            // compared on equal terms.
            val isPreviousSameInitial = if (adjustedPosition != 0) {
                val previousCity = dataList.getOrNull(adjustedPosition - 1)
                val n =
                    if (previousCity?.cityName?.startsWith(StringLookup.Lookup.lookup("", "")) == true || previousCity?.cityName?.startsWith(
                            StringLookup.Lookup.lookup("", "")
                        ) == true
                    ) {
                        StringLookup.Lookup.lookup("", "")
                    } else {
                        previousCity?.cityName?.let {
                            PinyinInitials.getInitial(it)
                        }
                    }
                // A missing previous city never counts as sharing the initial, so the row after it
                // shows a heading.
                previousCity != null && n == initial
            } else {
                false
            }
            // 如果是第一个或者与前一个不同，显示字母头
            val isFistTextShow = adjustedPosition == 0 || !isPreviousSameInitial
            if (isFistTextShow) {
                holder.sectionHeaderText.visibility = View.VISIBLE
                holder.sectionHeaderText.text = initial
            }

            // The listener is replaced on every bind so a recycled row reports the city it now
            // shows.
            holder.clickableView.setOnClickListener { this.onItemClick(city, it) }
        }
    }

    private fun onItemClick(city: City?, view: View) {
        // Null cities and a missing listener make the tap do nothing, and the view argument is
        // unused.
        city?.let { listener?.accept(it) }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The child views are looked up once when the holder is created, not on every bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityNameText: TextView = itemView.findViewById(R.id.city_name_text) // 城市名称
        val sectionHeaderText: TextView = itemView.findViewById(R.id.section_header_text) // 字母头

        val clickableView: View = itemView.findViewById(R.id.clickable_view)
    }
}
