package app.time

// The log target the withdraw reward dialog hands its events to (LogChannel.DEFAULT)
typealias LogChannel = EventNames
