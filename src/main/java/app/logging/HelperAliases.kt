package app.logging

typealias Logger = app.log.Logger
typealias Log2 = app.log.Logger
typealias AppLogger = app.log.Logger
typealias ToastHelper = app.time.ToastHelper

// The three-argument logging calls as top-level functions: a hidden string (text, key), handed to the object named last
fun logEvent(text: String, key: String, target: Any?) = AnalyticsLogger.logEvent(text, key, target)
fun logToast(text: String, key: String, target: Any?) = AnalyticsLogger.log(text, key, target)
fun showToastOrLog(text: String, key: String, target: Any?) = AnalyticsLogger.log(text, key, target)
typealias AwardDialog = NoviceAwardEntryDialog
typealias LoggingService = app.log.Logger
