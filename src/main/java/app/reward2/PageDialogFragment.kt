/*
 * Shows a dialog screen inflated from PageDialogBinding whose close button dismisses it, wiring
 * the listener once the base class reports the view ready.
 */
package app.reward2

import app.config2.BindingFragment
import app.loading.binding.PageDialogBinding
import app.text2.StringLookup
import android.view.LayoutInflater
import android.view.ViewGroup

class PageDialogFragment : BindingFragment<PageDialogBinding>() {

    override fun getScreenName() = StringLookup.lookup("", "")

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = PageDialogBinding.inflate(inflater, parent, false)

    override fun onViewReady() {
        binding.closeButton.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        // Dismisses even if the host's state is already saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
