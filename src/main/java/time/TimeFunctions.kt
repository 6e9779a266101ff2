package time

import app.time.addHours
import app.time.addYears

// Plain-call forms of app.time's date extensions, as VipManager makes them
fun addHours(time: Long, gap: Int): Long = time.addHours(gap)

fun addYears(time: Long, gap: Int): Long = time.addYears(gap)
