package app.common

/** Where a message to show as a toast is handed. */
typealias ToastChannel = app.time.ToastHelper
