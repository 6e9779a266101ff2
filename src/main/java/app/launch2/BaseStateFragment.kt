/*
 * Base for dialog fragments that report launch progress to a SplashAdController shared with the
 * hosting activity. The state methods send a session event, then write Loading or Failed into the
 * controller's stateFlow. The dialog methods send an event prefixed with the screen name and open
 * a web page whose address comes from a string resource.
 */
package app.launch2

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics.EventReporter
import app.config2.BaseDialogFragment
import app.launch.LaunchState
import app.launch.SplashAdController
import app.text2.StringLookup
import app.web.WebPageActivity
import neo.android.ctscroge.tjb.R

abstract class BaseStateFragment<VB : ViewBinding> : BaseDialogFragment<VB>() {

    /**
     * Scoped to the activity, so every fragment in that activity writes the same stateFlow.
     */
    private val viewModel: SplashAdController by activityViewModels()

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    override fun getWidth(): Int {
        // The width is fixed by a dimension resource, while the height wraps the content.
        return resources.getDimension(2131100064).toInt()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun showContentState() {
        EventReporter.sendSessionEvent(StringLookup.lookup("", ""))
        viewModel.stateFlow.value = LaunchState.Loading
    }

    open fun showErrorState() {
        EventReporter.sendSessionEvent(StringLookup.lookup("", ""))
        viewModel.stateFlow.value = LaunchState.Failed
    }

    fun showNoticeDialog() {
        EventReporter.sendSessionEvent(getScreenName() + StringLookup.lookup("", ""))
        // requireContext throws when the fragment is detached, so call this only while it is
        // attached.
        WebPageActivity.launcher.open(requireContext(), getString(R.string.AAb1997bbbb))
    }

    fun showWarningDialog() {
        EventReporter.sendSessionEvent(getScreenName() + StringLookup.lookup("", ""))
        WebPageActivity.launcher.open(requireContext(), getString(R.string.AAgg884gg3g))
    }
}
