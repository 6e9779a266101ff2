package appads

// AppInitializer registers TopOn's adapter (platform 1002) under this name.
internal typealias AppAdsAdapter = app.ads.TopOnAdapter
