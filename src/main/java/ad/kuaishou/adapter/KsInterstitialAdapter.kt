package ad.kuaishou.adapter

// Kuaishou's interstitials load as its full-screen video ads.
typealias KsInterstitialAdapter = KsFullScreenAdapter
