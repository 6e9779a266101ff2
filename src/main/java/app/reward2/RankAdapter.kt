/*
 * Binds RateLevel rows that show a level label with its count and a rate percentage. The row for
 * the tier the user's count falls in is highlighted: the count must be at least the row's count
 * and below the next row's count, or at least the last row's count. createBinding saves each row's
 * starting text colours. bindItem restores them first so a reused row loses any earlier highlight.
 */
package app.reward2

import ad.feed.Appenders
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.config2.BindingListAdapter
import app.loading.binding.RankItemBinding
import app.text2.StringLookup
import app.time.ViewUtils
import app.user.UserState

class RankAdapter(context: Context) : BindingListAdapter<RateLevel, RankItemBinding>(context) {
    // The rows' own text colours, put back before a reused row is highlighted or not
    private lateinit var levelTextColors: ColorStateList
    private lateinit var rateTextColors: ColorStateList

    /**
     * Resets the text colours and divider before anything else, because a reused row may still
     * carry an earlier highlight or a hidden divider.
     */
    override fun bindItem(viewBinding: RankItemBinding, data: RateLevel) {
        viewBinding.levelText.setTextColor(levelTextColors)
        viewBinding.rateText.setTextColor(rateTextColors)
        ViewUtils.showIfNotNull(viewBinding.divider)
        val builder = StringBuilder()
        Appenders.appendPart(builder, data.level, "", "")
        viewBinding.levelText.text = builder.append(data.count)
            .append(StringLookup.decode("", "")).toString()

        // Example: a rate of 5 shows as "5%".
        viewBinding.rateText.text = "${data.rate}%"

        val userState = UserState

        // This colour is replaced by highlight below, which runs under the same conditions, so the
        // highlight colour is what the row shows.
        if (userState.count >= data.count) {
            // Rows are compared with their next neighbour, assuming counts rise. Example: with
            // counts 0, 10 and 50 and a user count of 12, only the row with count 10 matches.
            if (items.indexOf(data) != items.size - 1) {
                if (userState.count < items[items.indexOf(data) + 1].count) {
                    viewBinding.levelText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
                    viewBinding.rateText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
                }
            } else {
                viewBinding.levelText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
                viewBinding.rateText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
            }
        }

        // The last row never shows a divider, and it is highlighted once the user's count reaches
        // its count.
        if (items.indexOf(data) == items.size - 1) {
            ViewUtils.hideIfNotNull(viewBinding.divider)
            if (userState.count >= data.count) {
                highlight(viewBinding.levelText)
                highlight(viewBinding.rateText)
            }
        } else if (userState.count >= data.count && userState.count < items[items.indexOf(data) + 1].count) {
            highlight(viewBinding.levelText)
            highlight(viewBinding.rateText)
        }
    }

    fun highlight(textView: TextView) {
        textView.setTextColor(Color.parseColor(StringLookup.decode("", "")))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): RankItemBinding {
        // Each newly inflated row overwrites both fields, and bindItem reads them, so bindItem
        // needs at least one createBinding call first.
        return RankItemBinding.inflate(LayoutInflater.from(context), parent, false).also {
            levelTextColors = it.levelText.textColors
            rateTextColors = it.rateText.textColors
        }
    }
}
