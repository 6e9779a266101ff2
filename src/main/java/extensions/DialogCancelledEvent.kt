package extensions

/** Posted on the event bus when the user cancels the wallet's dialog. */
object DialogCancelledEvent
