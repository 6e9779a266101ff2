package app.debug

typealias DebugLog = app.log.Logger
