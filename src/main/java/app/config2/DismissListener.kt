package app.config2

import androidx.fragment.app.FragmentActivity

/** Told, with the host activity, when a BaseDialogFragment is dismissed. */
fun interface DismissListener {
    fun onAttached(activity: FragmentActivity)
}
