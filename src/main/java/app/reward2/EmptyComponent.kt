package app.reward2

/** Posted on the event bus when the withdraw reward dialog closes. */
class EmptyComponent(val name: String)
