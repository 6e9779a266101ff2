package app.ads.api

// Marker types the adapters put on their ad classes: A banner, B feed/native, C full-screen, D splash.
typealias BannerAdContract = AdMarkerA

typealias NativeAdContract = AdMarkerB

typealias SplashAdSource = AdMarkerD

typealias ShowableAd = AdMarkerD

typealias Splashable = AdMarkerD
