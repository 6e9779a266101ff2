/*
 * Shows a bottom-anchored dialog with two buttons and a message, part of which is drawn in a
 * parsed color and opens a web page when tapped. onViewReady registers the dialog as click
 * listener for both buttons and builds the styled message. onClick dispatches by view id: one id
 * dismisses the dialog, the other forwards to the CancelListener given to the constructor.
 */
package DallaRex

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialog
import app.loading.binding.CancelDialogBinding
import com.app.mobile.ui.core.R
import span.ColorSpan
import strings.StringDecoder
import util.WindowUtils
import app.web.WebPageActivity

/**
 * The listener is the only outlet for the cancel action, because onClick does not dismiss the
 * dialog on that path.
 */
class CancelConfirmDialog(cancellationListener: CancelListener) :
    BaseDialog<CancelDialogBinding>(), View.OnClickListener {

    @JvmField
    val cancellationListener: CancelListener

    init {
        this.cancellationListener = cancellationListener
    }

    override val screenName: String
        get() = StringDecoder.decode("", "")

    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun onViewReady() {
        WindowUtils.configure(requireActivity(), false)
        binding.dismissButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        val text = SpannableString(getString(R.string.AAii9871iii))
        val foregroundColor: Int = Color.parseColor(StringDecoder.decode("", ""))
        // Makes the marked part of the message open a web page when tapped
        text.setSpan(object : ColorSpan(foregroundColor) {

            override fun onClick(view: View) {
                WebPageActivity.open(requireContext(), StringDecoder.decode("", ""))
            }
        }, text.indexOf(StringDecoder.decode("", "")) + 1, text.indexOf(StringDecoder.decode("", "")), 33)
        // LinkMovementMethod routes taps on the text to the span's onClick.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a colored box appearing behind the tapped span.
        binding.messageText.setHighlightColor(Color.TRANSPARENT)
        binding.messageText.text = text
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CancelDialogBinding {
        val binding = CancelDialogBinding
            .inflate(inflater, container, false)
        return binding
    }

    /**
     * A null view or any other id is ignored.
     */
    override fun onClick(view: View?) {
        val viewId: Int? = view?.getId()
        if (viewId != null && viewId == R.id.AbbbA9bb3) {
            // Unlike dismiss(), this does not throw if the activity state is already saved.
            dismissAllowingStateLoss()
        } else if (viewId != null && viewId == R.id.AaaaAa9849a) {
            cancellationListener.onCancelClicked()
        }
    }
}
