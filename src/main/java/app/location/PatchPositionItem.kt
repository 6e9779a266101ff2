package app.location

// The address repository's name for an address of a province/city/area list
typealias PatchPositionItem = PoiInfo
