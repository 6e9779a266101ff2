package app.privacy

import android.app.Activity
import app.location.SplashDialog
import app.options.DialogOptions

/** The launch screen's privacy notice: SplashDialog, the top notice that dismisses itself after a while. */
object PrivacyDialog {
    fun show(activity: Activity, options: DialogOptions, owner: Any) {
        SplashDialog(activity).apply { setCancelable(options.cancelable) }.show()
    }
}
