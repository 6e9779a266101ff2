/*
 * Shows a hint text near the top of the screen, with a bold run where a given key first appears in
 * it. newInstance stores the hint and the key in the fragment arguments. Once the binding exists,
 * onViewReady reads them back and builds the styled text. The size and gravity overrides shape the
 * window.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingDialogFragment
import app.loading.binding.HintDialogBinding
import com.app.mobile.ui.core.R
import DisplayUtils.ScreenUtils
import app.time.spToPx
import strings.StringDecoder

/**
 * Bold Hint Dialog
 * 
 * Features:
 * - Custom positioning (centered horizontally, top area)
 * - Bold text support
 * - No background dimming
 */
class BoldHintDialog : BindingDialogFragment<HintDialogBinding>() {
    companion object {
        /**
         * Both strings go into a Bundle so they come back when the fragment is recreated; the key
         * is only searched for and is never shown.
         */
        fun newInstance(hintContent: String, hintKey: String): BoldHintDialog {
            return BoldHintDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintContent)
                    putString(StringDecoder.decode("", ""), hintKey)
                }
            }
        }
    }

    override val screenName: String
        get() = StringDecoder.decode("", "")
    
    override fun getDimAmount() = 0f

    override fun getGravity() = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    
    /**
     * Width is the screen width minus 70sp in pixels, truncated: on a 1080 px screen where 70sp
     * comes to 210 px, the dialog is 870 px wide.
     */
    override fun getWidth(): Int {
        val screenWidth = ScreenUtils.screenWidth(requireContext())
        val margin = 70f.spToPx(requireContext())
        return (screenWidth - margin).toInt()
    }
    
    override fun getHeight() = resources.getDimension(R.dimen.Kk1k428Kkkk).toInt()

    override fun onViewReady() {
        val hintContent = arguments?.getString(StringDecoder.decode("", ""))
        val key = arguments?.getString(StringDecoder.decode("", ""))
        // With no hint, the text view keeps its layout text; a null key only skips the bolding.
        hintContent?.let {
            val spannableString = SpannableString(it)
            val boldSpan = StyleSpan(Typeface.BOLD)
            
            // Bold up to six characters starting where the key appears, if it does
            key?.let { keyText ->
                val startIndex = hintContent.indexOf(keyText)
                // indexOf gives -1 when the key is absent, so no span is set; minOf keeps the end
                // inside the text, e.g. a hint of length 8 with the key at 5 bolds only 5 to 8.
                if (startIndex >= 0) spannableString.setSpan(
                    boldSpan,
                    startIndex,
                    minOf(startIndex + 6, hintContent.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            
            binding.hintText.text = spannableString
        }
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HintDialogBinding {
        return HintDialogBinding.inflate(inflater, container, false)
    }
}
