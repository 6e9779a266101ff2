package ads.interstitial

// Hidden-string facade: reaches app.text2.StringLookup.
typealias LocalizedText = app.text2.StringLookup
