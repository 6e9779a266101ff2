package app.config2

/** Told, with the host activity, when a BaseDialogFragment is dismissed: callers hand it an ActivityCallback. */
typealias DismissListener = ActivityCallback
