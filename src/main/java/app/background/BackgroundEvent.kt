package app.background

/** Posted on the event bus when a clicked ad has taken the app to the background (AdEventReporter). */
class BackgroundEvent
