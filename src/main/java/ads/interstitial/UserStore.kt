package ads.interstitial

// The reward dialog reads the last ad's bid and event from the task status store under this name
typealias UserStore = TaskStatusStore
