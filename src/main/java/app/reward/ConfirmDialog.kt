/*
 * Shows a dialog with cancel and OK buttons, and onViewReady gives both the same action: they only
 * dismiss it, so neither choice reports anything back.
 */
package app.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialog
import app.loading.binding.ConfirmDialogBinding
import app.text2.StringLookup

class ConfirmDialog : BaseDialog<ConfirmDialogBinding>() {
    override fun getScreenName(): String {
        return StringLookup.lookup("","");
    }

    override fun onViewReady() {
        binding.cancelButton.setOnClickListener { v: View? -> dismiss() }

        binding.okButton.setOnClickListener { v: View? -> dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        // Passing false leaves attaching the inflated root to the dialog itself rather than adding
        // it to the container now.
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmDialog {
            return ConfirmDialog()
        }
    }
}
