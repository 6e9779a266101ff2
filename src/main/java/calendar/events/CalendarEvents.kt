package calendar.events

/** The calendar reminders as CalendarEvents.CalendarReminders.instance. */
object CalendarEvents {
    object CalendarReminders {
        val instance get() = calendar.events.CalendarReminders
    }
}
