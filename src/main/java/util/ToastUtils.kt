package util

// The toast helper as the object toasts are made for (ToastUtils.instance)
object ToastUtils {
    val instance = app.time.ToastHelper
}
