package app.time

/** The object the reward dialog's analytics calls are made for. */
object LogTarget
