package app.ui.toast

typealias ToastHelper = app.time.ToastHelper
