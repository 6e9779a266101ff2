package events

import app.time.ToastHelper

// The object the code's three-argument toast and event calls are made for; TOAST has the message shown as a toast
object EventNames {
    @JvmField
    val TOAST = ToastHelper
}
