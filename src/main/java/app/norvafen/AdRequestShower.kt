/*
 * Reacts to activity attachment by building a task dialog and handing it to AdRequestHelper,
 * together with the fragment's activity fragment manager, for display.
 */
package app.norvafen

import androidx.fragment.app.FragmentActivity
import app.config2.ActivityCallback
import app.config2.ViewReadyFragment
import app.text2.StringLookup
import com.app.mobile.ui.core.DialogHelper

class AdRequestShower(private val fragment: ViewReadyFragment<*>) : ActivityCallback {
    override fun onAttached(activity: FragmentActivity) {
        val dialog = DialogHelper.createTaskFragment(StringLookup.decode("", ""))

        // The manager comes from the fragment's activity rather than the activity argument, so
        // requireActivity throws if the fragment is not attached.
        val manager = fragment.requireActivity().getSupportFragmentManager()

        // The same fragment manager is passed in both manager slots
        AdRequestHelper.showDialog(
            "",
            "",
            manager,
            "",
            "",
            dialog,
            manager
        )
    }
}
