package events

// The ad event record under the name the plain ad dialog builds it by
typealias AdEvent = app.events.AdEvent
