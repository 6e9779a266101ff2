package app.logging

typealias Logger = app.log.Logger
typealias Log2 = app.log.Logger
typealias AppLogger = app.log.Logger
typealias ToastHelper = app.time.ToastHelper
