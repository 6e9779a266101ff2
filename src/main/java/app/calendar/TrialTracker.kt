/*
 * Keeps a trial window, a daily count and an accumulated amount in the config store returned by
 * ConfigFlowProvider.crosswordConfigFlow(). startTrial writes a start time and an hour-aligned
 * expiry seven days later, which isExpired, daysSinceStart and daysUntilExpiry compare against the
 * current clock. The count defaults to 9 and is lowered by decrementCount, and currentCount
 * reports 9 again once KEY_SHOWN_AT lies on an earlier day. A lazily built table gives points for
 * indexes 0 to 70, and money is handled in hundredths, as formatMoney shows.
 */
package app.calendar

import CacheManager.ConfigFlowProvider
import Log2.Logger
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.text2.StringTable
import app.time.floorToHour
import java.util.Formatter

/**
 * Week-long trial window, a daily count (9 by default) and accumulated money,
 * all kept in the config store.
 */
object TrialTracker {


		const val MAX_INDEX = 70

		const val TOTAL_POINTS = 9900
	    const val FIRST_POINTS = 7990


		const val MILLIS_PER_DAY = 86_400_000L


		val KEY_TOTAL_DAYS = StringTable.lookup("", "")
		val KEY_START_TIME = StringTable.lookup("", "")
		val KEY_EXPIRES_AT = StringTable.lookup("", "")
		val KEY_RESERVED_1 = StringTable.lookup("", "")
		val KEY_DAY_DIGITS = StringTable.lookup("", "")
		val KEY_SHOWN_AT = StringTable.lookup("", "")
		val KEY_COUNT = StringTable.lookup("", "")
		val KEY_ACCUMULATED = StringTable.lookup("", "")
		val KEY_RESERVED_2 = StringTable.lookup("", "")
	val SHARED = this


        /**
         * Index 0 gets FIRST_POINTS; every later index gets what is left of 9900
         * after the earlier entries, divided by stepSize, but at least 1.
         */
        private fun buildPointTable(): Map<Int, Int> {
            val list = mutableListOf<Int>()
            // Builds 71 entries. Index 1 gets (9900 - 7990) / 5 = 382, and index 2 gets (9900 -
            // 8372) / 5 = 305. Once the running sum passes 9900 the quotient is zero or negative,
            // and coerceAtLeast(1) turns it into 1.
            for (i in 0..MAX_INDEX) {
                val sum = list.fold(0) { acc, v -> acc + v }
                val value = when {
                    list.isEmpty() -> FIRST_POINTS
                    else -> (9900 - sum) / SHARED.stepSize(i)
                }.coerceAtLeast(1)
                list.add(value)
                // Logs the index, the running total including this entry, and the entry itself,
                // each divided by 100.
                Logger.log(StringTable.lookup("", "") + i + StringTable.lookup("", "") + ((sum + value) / 100.0f).toString() + StringTable.lookup("", "") + (value / 100.0f).toString())
            }
            return list.mapIndexed { i, v -> i to v }.toMap()
        }
        @get:JvmName("pointTableLazy")
        private val pointTable by lazy { buildPointTable() }


    /**
     * Divisor for buildPointTable: 5 for indexes 0 to 5, 10 for 6 to 10 and 15 above 10.
     */
    private fun stepSize(time: Int): Int = when {
        time > 10 -> 15
        time > 5 -> 10
        else -> 5
    }

    /** True if [pre] falls on an earlier calendar day than today. */
    fun isPriorYear(pre: Long):Boolean{
        // A stored value of 0 maps to 1970, so an unset timestamp counts as an earlier day.
        val cal = java.util.Calendar.getInstance().also { it.timeInMillis = pre }
        val nowCal = java.util.Calendar.getInstance()
        return when {
            nowCal.get(java.util.Calendar.YEAR) > cal.get(java.util.Calendar.YEAR) -> true
            nowCal.get(java.util.Calendar.YEAR) == cal.get(java.util.Calendar.YEAR) &&
                    nowCal.get(java.util.Calendar.DAY_OF_YEAR) >
                    cal.get(java.util.Calendar.DAY_OF_YEAR) -> true
            else -> false
        }
    }
    fun highlightText(context: Context, colorRes: Int, srcContent:String, targetText:String):SpannableString{
        val color = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, colorRes, context.theme))
        val spannableString = SpannableString(srcContent)
        // Only the first occurrence of targetText is colored, from its start index to that index
        // plus its length.
        with (srcContent.indexOf(targetText)){
            spannableString.setSpan(
                color,
                this,
                targetText.length+this,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    fun addAccumulated( add:Long):Long {
        // Read, add and write are separate calls, so the returned total is the value just stored.
        val s = prefs.getLong(KEY_ACCUMULATED, 0L).toLong()
        val sum = s + add
        prefs.putLong(KEY_ACCUMULATED, sum)
        return sum
    }
    fun appendDay(day: Int){
        val t = prefs.getString(KEY_DAY_DIGITS, "")
        // Appends the decimal text of day, so appending 3 and then 12 stores "312", which digits
        // later reads as 3, 1, 2.
        val sum = t + day
        prefs.putString(KEY_DAY_DIGITS, sum)
    }
    fun decrementCount() {
        // The default 9 applies when no count is stored, and the result never goes below 0.
        val next = (prefs.getInt(KEY_COUNT, 9) - 1).coerceAtLeast(0)
        prefs.putInt(KEY_COUNT, next)
    }
    fun currentCount(): Int {
        val now = prefs.getLong(KEY_SHOWN_AT, 0L)
        val count = prefs.getInt(KEY_COUNT, 9)
        // On a new day 9 is returned without being written back, so the stored count stays as it
        // was until resetCount runs.
        if (isPriorYear(now)) {
            return 9
        }
        return count
    }

    /**
     * Reads the stored count directly and, unlike hasCount, ignores the day change.
     */
    fun hasStoredCount(): Boolean = prefs.getInt(KEY_COUNT, 9) > 0

    fun hasCount(): Boolean = currentCount() > 0

    fun isExpired(): Boolean {
        val expiresMs = prefs.getLong(KEY_EXPIRES_AT, 0L)
        // An expiry of 0 means startTrial never ran, so the trial is not treated as expired.
        return expiresMs != 0L && System.currentTimeMillis() >= expiresMs
    }

    fun daysSinceStart(): Int {
        val now = System.currentTimeMillis()
        val start = prefs.getLong(KEY_START_TIME, 0L)
        if (start == 0L || now < start) return 0
        // Both times are floored to the hour before whole days are counted, so a start 30 hours
        // ago gives 1.
        return ((floorToHour(now) - floorToHour(start)) / MILLIS_PER_DAY).toInt()
    }
    fun digits(): List<Int> {
        val stored = prefs.getString(KEY_DAY_DIGITS, "")
        if (stored.isNullOrEmpty()) return listOf()
        val out = mutableListOf<Int>()
        for (c in stored) {
            out.add(c.digitToInt())
        }
        return out
    }
    fun daysUntilExpiry(): Int {
        val expiresMs = prefs.getLong(KEY_EXPIRES_AT, 0L)
        // With no trial started this reports 6 days. Otherwise the remaining time is truncated to
        // whole days, so 2.5 days left gives 2.
        if (expiresMs == 0L) return 6
        val remaining = expiresMs - System.currentTimeMillis()
        return if (remaining <= 0L) 0 else (remaining / MILLIS_PER_DAY).toInt()
    }
    fun formatMoney(money:Long):String{
        // The amount is in hundredths, so 1234 becomes 12.34 before formatting.
        return Formatter().format(StringTable.lookup("", ""), money*0.01f).toString()
    }

    fun startTrial() {
        val nowMs = System.currentTimeMillis()
        prefs.putLong(KEY_START_TIME, nowMs)
        // Calling this again restarts the window, and the count and accumulated money are left
        // unchanged.
        val expiresMs = floorToHour(nowMs + MILLIS_PER_DAY * 7)
        prefs.putLong(KEY_EXPIRES_AT, expiresMs)
    }
    fun pointsFor(day: Int): Int {
        // Days outside 0 to 70 fall back to 1.
        val value = pointTable[day] ?: 1
        Logger.log(StringTable.lookup("", "") + day + StringTable.lookup("", "") + value)
        return value
    }
    fun getPointTable(): Map<Int, Int> = pointTable
    fun resetCount() {
        prefs.putInt(KEY_COUNT, 9)
    }
    /**
     * Fetched again on every access rather than kept in a field.
     */
    private val prefs get() = ConfigFlowProvider.crosswordConfigFlow()
}
