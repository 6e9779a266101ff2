/*
 * Binds seven day-and-money entries to item views, setting connectors by position and dimming
 * every day up to the selected one. The list is built once and given to the base adapter in init;
 * bindItem reads it back through items, and setSelectedDay moves the dimming threshold and
 * rebinds.
 */
package app.reward

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.ArrayBindingAdapter
import app.loading.binding.DayMoneyItemBinding
import app.text2.StringLookup
import app.time.ViewUtils

class DayMoneyAdapter internal constructor(context: Context) :
    ArrayBindingAdapter<DayMoney, DayMoneyItemBinding>(
        context
    ) {
    /**
     * Days 1 to 7 in order, so position n holds day n+1; getItemCount reports this list's size.
     */
    val items2: ArrayList<DayMoney> = arrayListOf(
        DayMoney(1, StringLookup.lookup("","")),
        DayMoney(2, StringLookup.lookup("","")),
        DayMoney(3, StringLookup.lookup("","")),
        DayMoney(4, StringLookup.lookup("","")),
        DayMoney(5, StringLookup.lookup("","")),
        DayMoney(6, StringLookup.lookup("","")),
        DayMoney(7, StringLookup.lookup("",""))
    )

    init {
        addItems(items2);
    }

    /**
     * Days at or below this are dimmed; the default 0 dims none because days start at 1.
     */
    @JvmField
    var selectedDay = 0



    /**
     * Gives every character but the last a 20 dp size, true marking the unit as dip; for "abc" the
     * span covers "ab", and a one-character input gets an empty span.
     */
    fun shrinkAllButLastChar(input: String): SpannableString {
        val spannable = SpannableString(input)
        val smallSize = 20
        val end = spannable.length - 1

        val span = AbsoluteSizeSpan(smallSize, true)
        spannable.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun bindItem(
        binding: DayMoneyItemBinding,
        posn: Int
    ) {
        val item = items[posn]
        binding.dayText.text = item.day.toString() + StringLookup.lookup("","");
        // Last of the seven days
        if (posn == 6) {
            // Only the final item hides its left connector and shows the right and bottom ones;
            // all others show just the left.
            ViewUtils.setInvisibleIfNotNull(binding.leftConnector)
            ViewUtils.setVisibleIfNotNull(binding.rightConnector)
            ViewUtils.setVisibleIfNotNull(binding.bottomConnector)

        } else {
            ViewUtils.setInvisibleIfNotNull(binding.rightConnector)
            ViewUtils.setVisibleIfNotNull(binding.leftConnector)
            ViewUtils.setInvisibleIfNotNull(binding.bottomConnector)
        }

        binding.moneyText.text = item.money

        // With selectedDay 3, days 1 to 3 get alpha 0.5 and the overlay, while days 4 to 7 stay
        // fully opaque with the overlay gone.
        if (item.day <= selectedDay) {
            binding.dayCircle.alpha = 0.5f
            ViewUtils.setVisibleIfNotNull(binding.disabledOverlay)
        } else {
            binding.dayCircle.alpha = 1.0f
            ViewUtils.setGoneIfNotNull(binding.disabledOverlay)
        }

    }

    fun setSelectedDay(day: Int) {
        this.selectedDay = day
        // Every row is rebound because any day's dimming may change.
        notifyDataSetChanged()
    }



    override fun createBinding(parent: ViewGroup, viewType: Int): DayMoneyItemBinding {
        return DayMoneyItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun getItemCount(): Int {
        return items2.size;
    }
}
