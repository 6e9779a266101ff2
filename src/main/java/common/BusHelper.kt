package common

/** Posts an event on the bus once its name is checked (EventPoster), as the coin reward screen calls it. */
typealias BusHelper = app.eventpost.EventPoster
