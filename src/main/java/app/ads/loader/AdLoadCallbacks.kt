package app.ads.loader

// AdLoadListener under the other names screens implement it by.
typealias OnAdLoadListener = AdLoadListener

typealias AdLoadCallback = AdLoadListener

typealias AdManager = AdManager2
