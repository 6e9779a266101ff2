package report

/** The object a three-argument log call is made for (see AnalyticsLogger): what is logged for it is reported as an event. */
object ReportTarget

/** The withdraw screen's reports (a hidden string for a target, as AnalyticsLogger hands them). */
typealias EventReporters = app.logging.AnalyticsLogger
