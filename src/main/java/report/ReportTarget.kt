package report

/** The object a three-argument log call is made for (see AnalyticsLogger): what is logged for it is reported as an event. */
object ReportTarget
