package app.ads.api

// The show-time callbacks of a flyweight ad (opened, loaded, failed, tracked) under the names
// the adapters and screens use for them.
typealias ShowCallback = AdEventListener

typealias FlyweightShowCallback = AdEventListener

typealias AdCallback = AdEventListener

typealias AdListener = AdEventListener

typealias AdShowListener = AdEventListener

typealias AdStateListener = AdEventListener

typealias AdCallbacks = AdEventListener

typealias AdInteractionListener = AdEventListener

typealias AdLoadCallback = AdEventListener
