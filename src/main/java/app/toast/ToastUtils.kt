package app.toast

import app.time.ToastHelper

// Toasts of string resources, as WeChatLoginHelper shows them
object ToastUtils {
    fun show(textRes: Int) = ToastHelper.showResText(textRes)
    fun show(text: String?) = ToastHelper.showText(text)
}
