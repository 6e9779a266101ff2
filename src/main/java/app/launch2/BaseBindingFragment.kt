/*
 * Shared fragment base that ties its screens to the activity's SplashAdController and to web help
 * pages. The loading hooks report an analytics event and then move the controller's state flow to
 * Loading or Ready, and subclasses may override them. The notice and help methods open
 * string-resource URLs in WebPageActivity.
 */
package app.launch2

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.config2.BaseFragment
import app.launch.LaunchState
import app.launch.SplashAdController
import app.text2.StringDecoder
import app.web.WebPageActivity
import neo.android.ctscroge.tjb.R

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override val screenName: String
        get() = StringDecoder.decode("", "")

    /**
     * Scoped to the host activity, so every fragment in that activity shares this controller and
     * sees each state change.
     */
    val viewModel by activityViewModels<SplashAdController>()

    open fun showLoading() {
        Analytics.EventReporter.reportEvent(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Loading
    }

    open fun hideLoading() {
        Analytics.EventReporter.reportEvent(StringDecoder.decode("", ""))
        viewModel.stateFlow.value = LaunchState.Ready
    }

    fun showNoticeDialog() {
        // requireContext throws when the fragment is detached, so call these only while it is
        // attached.
        WebPageActivity.launcher.open(requireContext(), getString(R.string.notice_url))
    }

    fun showHelpDialog() {
        WebPageActivity.launcher.open(requireContext(), getString(R.string.help_url))
    }
}
