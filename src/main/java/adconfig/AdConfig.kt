package adconfig

// Whether the app shows ads at all.
typealias AdConfig = app.settings.AdSettings
