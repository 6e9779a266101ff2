package ads.interstitial

// The reward dialog DialogHelper opens by newInstance(rewardReady): RewardAdDialog (RewardAdDialog.2.kt) reads that flag.
typealias RewardDialogFragment3 = RewardAdDialog
