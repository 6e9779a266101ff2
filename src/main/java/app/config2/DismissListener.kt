package app.config2

/** Told, with the host activity, when a BaseDialogFragment is dismissed: callers hand in an [ActivityCallback]. */
typealias DismissListener = ActivityCallback
