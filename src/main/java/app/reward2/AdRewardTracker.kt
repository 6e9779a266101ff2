package app.reward2

// Posted on the event bus when a reward dialog is skipped (its class name is the event's name).
class AdRewardTracker
