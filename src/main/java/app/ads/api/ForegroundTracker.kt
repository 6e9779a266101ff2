package app.ads.api

// BaseAdController's foreground-time tracker and its lifecycle callback type.
typealias ForegroundTracker = ActivityTracker

typealias ActivityLifecycleAdapter = ActivityTrackerCallback
