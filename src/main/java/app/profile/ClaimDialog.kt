/*
 * Dialog screen built on ActivityCallbacks that inflates ClaimBinding, turns off cancelling by
 * touching outside, and closes itself when the claim button is tapped.
 */
package app.profile

import app.config2.ActivityCallbacks
import app.loading.binding.ClaimBinding
import app.text2.StringLookup
import android.view.LayoutInflater
import android.view.ViewGroup

internal class ClaimDialog : ActivityCallbacks<ClaimBinding>() {
    override val screenName: String
        get() = StringLookup.lookup("", "")
    override fun onViewReady() {
        // prevent user from cancelling the dialog; the button dismisses it
        setOutsideTouchCancelable(false)
        binding.claimButton.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ClaimBinding {
        // Passing false inflates against container's layout params without attaching the root view
        // to it.
        return ClaimBinding.inflate(inflater, container, false)
    }
}
