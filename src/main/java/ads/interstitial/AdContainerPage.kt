package ads.interstitial

// The page SlotAdLoadCallback shows its ads in: the interstitial dialog (its loading dialog, ad layout and action view)
typealias AdContainerPage = interstitial.InterstitialAdActivity
