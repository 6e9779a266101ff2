package app.time

import app.toast.ToastInitializer

/** Toast styles the code names: both are the plain style. */
object DefaultToastStyle : ToastInitializer()

object ToastDefaults : ToastInitializer()
