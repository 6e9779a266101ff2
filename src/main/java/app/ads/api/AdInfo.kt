package app.ads.api

// The request record a slot hands to a platform's loader: the adapters know it as AdInfo (or AdSlot, PlatformAdInfo),
// the flyweight cache builds it as AdRequestInfo.
typealias AdInfo = AdDescriptor

typealias AdRequestInfo = AdDescriptor

typealias AdSlot = AdDescriptor

typealias PlatformAdInfo = AdDescriptor
