/*
 * Shows an optional message with Cancel and Confirm buttons. The message travels in the fragment
 * arguments from newInstance to onViewReady, while the confirm action is a callback the caller
 * sets on the instance.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingDialogFragment
import app.loading.binding.ConfirmDialogBinding
import strings.StringDecoder

/**
 * Confirm Dialog
 * 
 * Features:
 * - Cancel and Confirm buttons
 * - Configurable confirm callback
 */
class ConfirmDialog : BindingDialogFragment<ConfirmDialogBinding>() {
    companion object {
        fun newInstance(hint: String? = null): ConfirmDialog {
            return ConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hint)
                }
            }
        }
    }
    
    // Confirm button action callback
    var onConfirm: () -> Unit = {}

    override val screenName: String
        get() = StringDecoder.decode("", "")

    override fun onViewReady() {
        val message = arguments?.getString(StringDecoder.decode("", ""))
        // A null hint leaves the layout's own message text in place.
        message?.let { binding.messageText.text = it }
        binding.cancelButton.setOnClickListener { dismiss() }
        // Confirm only runs the callback and does not dismiss, so closing the dialog after
        // confirming is left to onConfirm.
        binding.confirmButton.setOnClickListener { onConfirm() }
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }
}
