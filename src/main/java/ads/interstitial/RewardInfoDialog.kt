package ads.interstitial

/** Posted on the event bus when the reward dialog's first button is taken. */
class RewardInfoDialog
