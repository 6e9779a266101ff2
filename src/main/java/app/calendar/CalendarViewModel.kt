/*
 * Holds a fixed list of text labels and seven calendar days for a screen, each published through a
 * MutableStateFlow. Labels are resolved once through StringTable when the view model is built.
 * refreshDays reads recorded day numbers and an elapsed-day count from TrialTracker.SHARED on a
 * background dispatcher, updates states in the private day list, then publishes fresh copies to
 * daysState.
 */
package app.calendar

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config2.ActivityCallbacks
import app.text2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarViewModel(application: Application) : ActivityCallbacks.Base(application) {
    /**
     * Resolved on first access; labelsState's initializer forces that during construction, so this
     * property must stay declared above it.
     */
    private val labels = lazy {
        listOf(
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
        StringTable.lookup("", ""),
    )
}
    fun getLabels(): List<String> = labels.value
    val labelsState = MutableStateFlow<List<String>>(getLabels())
    private val days = listOf(
        CalendarDay(1, StringTable.lookup("", ""), 0),
        CalendarDay(2, StringTable.lookup("", ""), 0),
        CalendarDay(3, StringTable.lookup("", ""), 0),
        CalendarDay(4, StringTable.lookup("", ""), 0),
        CalendarDay(5, StringTable.lookup("", ""), 0),
        CalendarDay(6, StringTable.lookup("", ""), 0),
        CalendarDay(7, StringTable.lookup("", ""), 0),
    )
    /**
     * Copies keep later in-place state changes on days from altering the list the flow already
     * holds.
     */
    val daysState = MutableStateFlow<List<CalendarDay>>(days.map { it.copy() })
    // Marks recorded days with state 2 and the current day, if not yet recorded, with state 1.
    fun refreshDays() {
        viewModelScope.launch(Dispatchers.IO) {
            val mark = TrialTracker.SHARED.digits()
            if (mark.isNotEmpty()) {
                for (i in mark) {
                    days[i - 1].state = 2
                }
            }
            // Converts the zero-based elapsed count to the 1-based dayIndex; for example, 2
            // elapsed days give today 3, and with mark [1, 2] the states become [2, 2, 1, 0, 0, 0,
            // 0].
            val today = TrialTracker.SHARED.daysSinceStart() + 1
            if (today in 1..7 && mark.contains(today).not()) {
               days[today - 1].state = 1
            }
            // The new list of copies is unequal to the previous value whenever a state changed, so
            // the flow emits it.
            daysState.value = days.map { it.copy() }
        }
    }
}
