/*
 * Shows a full-height dialog with a single close button, inflated from DismissDialogBinding
 * without attaching to the container.
 */
package DorraRel

import android.view.LayoutInflater
import android.view.ViewGroup
import base.ActivityCallbacks
import databinding.DismissDialogBinding
import text.StringLookup

class DismissDialogFragment : ActivityCallbacks<DismissDialogBinding>() {
    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        binding.closeButton.setOnClickListener {
            // Allowing state loss lets a close tap dismiss the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DismissDialogBinding = DismissDialogBinding.inflate(inflater, container, false)
}
