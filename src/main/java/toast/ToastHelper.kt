package toast

typealias ToastHelper = app.time.ToastHelper
