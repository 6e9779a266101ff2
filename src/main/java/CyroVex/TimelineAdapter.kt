/*
 * Renders each TrainStop as one row of a vertical timeline: createBinding inflates the row layout,
 * and bindItem fills its texts, then styles the row by its list position through applyStyle. End
 * rows get the end dot and colour, and one outer connector line is hidden; middle rows get the
 * middle dot and a parsed colour.
 */
package CyroVex

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import text.StringLookup
import app.train.TrainStop
import app.time.setInvisibleIfNotNull
import app.time.setVisibleIfNotNull
import com.b.w.mobile.ui.ui_train.R
import databinding.TimelineItemBinding

/**
 * TrainStop 时间线适配器
 */
class TimelineAdapter(context: Context) : BindingListAdapter<TrainStop, TimelineItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): TimelineItemBinding {
        // Passing false for attachToParent leaves attaching the row to the list's parent.
        return TimelineItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: TimelineItemBinding, data: TrainStop) {
        // indexOf matches by equals, so for duplicate stops every copy gets the first copy's
        // index; an item not in items yields -1 and takes the else branch.
        val position = items.indexOf(data)
        viewBinding.stationNameText.text = data.stationName
        // Each null time field falls back to the decoded StringLookup text.
        viewBinding.arriveTimeText.text = data.arriveTime ?: StringLookup.decode("", "")
        viewBinding.startTimeText.text = data.startTime ?: StringLookup.decode("", "")
        viewBinding.runningTimeText.text = data.runningTime ?: StringLookup.decode("", "")

        // 首站与终站使用高亮样式，并隐藏外侧连线
        viewBinding.firstLineView.setVisibleIfNotNull()
        viewBinding.lastLineView.setVisibleIfNotNull()
        when (position) {
            0 -> {
                applyStyle(viewBinding, R.drawable.bg_timeline_point_end, context.resources.getColor(R.color.timeline_end_text))
                viewBinding.firstLineView.setInvisibleIfNotNull()
            }
            // With a single stop, size - 1 is 0, so branch 0 wins and only firstLineView is
            // hidden.
            items.size - 1 -> {
                applyStyle(viewBinding, R.drawable.bg_timeline_point_end, context.resources.getColor(R.color.timeline_end_text))
                viewBinding.lastLineView.setInvisibleIfNotNull()
            }
            else -> {
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // colour string it accepts.
                applyStyle(viewBinding, R.drawable.bg_timeline_point_middle, Color.parseColor(StringLookup.decode("", "")))
            }
        }
    }

    /**
     * Uses one colour for all four texts so a row never mixes styles.
     */
    fun applyStyle(viewBinding: TimelineItemBinding, pointDrawableRes: Int, textColor: Int) {
        viewBinding.pointView.setBackgroundResource(pointDrawableRes)
        viewBinding.stationNameText.setTextColor(textColor)
        viewBinding.arriveTimeText.setTextColor(textColor)
        viewBinding.startTimeText.setTextColor(textColor)
        viewBinding.runningTimeText.setTextColor(textColor)
    }
}
