package app.ui

typealias ViewUtils = app.time.ViewUtils
typealias WindowUtils = app.window.WindowUtils
typealias DefaultToastStyle = app.time.DefaultToastStyle
