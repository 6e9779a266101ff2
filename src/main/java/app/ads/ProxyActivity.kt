package app.ads

// Hidden-string facade (NativeAdWrapper's extra keys): reaches app.text2.StringLookup.
typealias ProxyActivity = app.text2.StringLookup
