package ads.interstitial

// The ad splash keeps its rewarded ad's event in the task status store under this name
typealias AdRewardState = TaskStatusStore
