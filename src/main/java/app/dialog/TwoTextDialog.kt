/*
 * Shows a title and a content text in an undimmed window at the top of the screen. newInstance
 * packs both strings into the fragment arguments in that order. Once the binding is ready,
 * onViewReady reads each back and sets it on its own text view.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingDialogFragment
import app.loading.binding.TwoTextDialogBinding
import DisplayUtils.ScreenUtils
import dimens.spToPx
import strings.StringDecoder

/**
 * Two Text Dialog
 * 
 * Features:
 * - Title and content display
 * - Custom positioning (centered horizontally, top area)
 * - No background dimming
 */
class TwoTextDialog : BindingDialogFragment<TwoTextDialogBinding>() {
    companion object {
        fun newInstance(hintTitle: String, hintContent: String): TwoTextDialog {
            return TwoTextDialog().apply {
                arguments =
                    Bundle().apply {
                        putString(StringDecoder.decode("", ""), hintTitle)
                        putString(StringDecoder.decode("", ""), hintContent)
                    }
            }
        }
    }

    override val screenName: String
        get() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f

    override fun getGravity() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    /**
     * Width is the screen width less 70sp in pixels, so if 70sp is 210 px on a 1080 px screen, the
     * dialog is 870 px wide.
     */
    override fun getWidth(): Int {
        val screenWidth = ScreenUtils.screenWidth(requireContext())
        val margin = 70f.spToPx(requireContext())
        return (screenWidth - margin).toInt()
    }

    override fun onViewReady() {
        val title = arguments?.getString(StringDecoder.decode("", ""))
        // Each string is applied separately; a missing one leaves that view's layout text.
        title?.let { binding.titleText.text = it }
        val content = arguments?.getString(StringDecoder.decode("", ""))
        content?.let { binding.contentText.text = it }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TwoTextDialogBinding {
        return TwoTextDialogBinding.inflate(inflater, container, false)
    }
}
