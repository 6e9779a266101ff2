package interstitial

// DialogHelper's plain ad dialog: the dialog whose listeners InterstitialAdActivity holds
typealias PlainAdDialog = InterstitialAdActivity
