package base

import androidx.fragment.app.FragmentActivity
import app.config2.ActivityCallback

/** A dialog's dismiss listener as the withdraw screen writes it: the activity it closes over is handed to onAction. */
interface DialogActionListener : ActivityCallback {
    fun onAction(activity: FragmentActivity)
    override fun onAttached(activity: FragmentActivity) = onAction(activity)
}
