package toast

import app.time.ToastHelper

// Toasts of a hidden string (text, key) made for an owner object, as WxLoginActivity shows them
object ToastExt {
    fun showText(text: String, key: String, owner: Any?) = ToastHelper.show(text, key, owner)
}
