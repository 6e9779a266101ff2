package app.poi

// The train detail screen (times, stations and seat prices of one train) is PoiActivity.
typealias TrainDetailActivity = PoiActivity
