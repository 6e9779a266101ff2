package util

typealias Logger = app.log.Logger
typealias ToastHelper = app.time.ToastHelper
typealias ViewUtils = app.time.ViewUtils
typealias WindowUtils = app.window.WindowUtils
typealias StatusBarUtils = app.window.WindowUtils
