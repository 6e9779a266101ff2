package core

// The app config's reward limits, as the ad screen reads them.
typealias Config = app.config2.ConfigCache
