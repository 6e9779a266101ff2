package app.reward2

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.config2.ActivityCallback
import app.ralvito.RalviToStore
import app.store2.TimeSource
import app.time.floorToHour

/**
 * The daily check-in the withdraw reward dialog opens: checking in records the start of the next period (what
 * RalviToStore.getSigningTime() is compared with); [callback] hears of it when the dialog closes.
 */
class SignInDialog : DialogFragment() {
    var callback: ActivityCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RalviToStore.setSigningTime(floorToHour(TimeSource.serverElapsedMillis()) + 86400000)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let { callback?.onAttached(it) }
    }
}
