package revenue

import app.events.AdEvent
import app.ralvito.AppServices

// A rewarded ad's impression reported for its task position: the task manager's task report
object AdRevenueTracker {
    fun report(taskPosition: String, impression: AdEvent) = AppServices.submitTaskPosition(taskPosition, impression)
}
