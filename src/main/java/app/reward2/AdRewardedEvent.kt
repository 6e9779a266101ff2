package app.reward2

/** Posted on the event bus when a reward ad of the withdraw sheet was watched through. */
class AdRewardedEvent
