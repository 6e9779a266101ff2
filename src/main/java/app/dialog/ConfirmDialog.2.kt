/*
 * A full-screen dialog that shows a title and message with confirm, cancel and close buttons.
 * Callers set the fields, usually through create, and then call show with a FragmentManager.
 * onViewReady copies the fields into the binding, so they must be set before the view is ready.
 * Confirm and cancel run their callback and then dismiss, while close only dismisses.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ext.hide
import app.ext.show
import app.loading.binding.ConfirmDialogBinding
import app.dialog.StringCodecHolder

class ConfirmDialog : AdContainers.BaseBindingDialog<ConfirmDialogBinding>() {
    companion object {
        @JvmField
        val SCREEN_NAME: String = StringCodecHolder.decode("", "")

        @JvmStatic
        fun create(title: String = "", msg: String = "", confirm: () -> Unit = {}): ConfirmDialog {
            return ConfirmDialog().also {
                it.title = title
                it.message = msg
                it.onConfirm = confirm
            }
        }
    }

    var title = ""
    var message = ""
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}
    var confirmText = StringCodecHolder.decode("", "")
    var cancelText = StringCodecHolder.decode("", "")

    override fun getScreenName() = SCREEN_NAME

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        setOutsideTouchCancelable(false)
        // This disables back-press dismissal, so the three buttons are the only way to close the
        // dialog.
        isCancelable = false
        binding.messageView.setText(message)
        binding.titleView.setText(title)
        // A whitespace-only title such as " " counts as blank and hides the title view.
        if(title.isBlank()) {
            binding.titleView.hide()
        } else {
            binding.titleView.show()
        }
        binding.confirmButton.setText(confirmText)
        binding.cancelButton.setText(cancelText)
        // Close dismisses without calling onCancel.
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    fun show(fm: FragmentManager) {
        // SCREEN_NAME doubles as the fragment tag.
        show(fm, SCREEN_NAME)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }
}
