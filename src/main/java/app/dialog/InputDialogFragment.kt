/*
 * A dialog that puts the preset text into its input field and routes its two buttons to callbacks
 * supplied by the caller. Set text, onConfirm and onDismiss before the view is ready, because
 * onViewReady reads text only once.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialog
import app.loading.binding.RecordModel
import app.text2.StringLookup

class InputDialogFragment : BaseDialog<RecordModel>() {

    var onConfirm: () -> Unit = {}

    var onDismiss: () -> Unit = {}

    var text: String = ""

    /**
     * The dialog closes before onDismiss runs.
     */
    private fun onDismissClick(view: View) {
        this.dismiss()
        onDismiss()
    }

    /**
     * Unlike the dismiss path, onConfirm runs while the dialog is still showing, and the dialog
     * closes after it.
     */
    private fun onConfirmClick(view: View) {
        onConfirm()
        this.dismiss()
    }

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    override fun onViewReady() {
        binding.inputText.setText(text)
        binding.dismissButton.setOnClickListener { view -> onDismissClick(view) }
        binding.confirmButton.setOnClickListener { view -> onConfirmClick(view) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecordModel {
        return RecordModel.inflate(inflater, container, false)
    }
}
