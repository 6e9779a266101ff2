package interstitial

import app.loading.binding.PlainAdBinding

// The plain ad dialog's base: the ad dialogs' base on its binding
typealias BaseVbActivity = ads.interstitial.BaseVbActivity<PlainAdBinding>

// The store the ad dialogs keep their last ad event in
typealias TaskStatusStore = ads.interstitial.TaskStatusStore
