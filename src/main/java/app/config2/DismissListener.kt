package app.config2

/** Told, with the host activity, when a BaseDialogFragment is dismissed: the activity callback. */
typealias DismissListener = ActivityCallback
