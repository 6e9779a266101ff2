/*
 * Shows a bottom dialog that cannot be cancelled, with agree and cancel buttons and a message
 * whose terms and privacy phrases each open another dialog when tapped. The base fragment reads
 * size and position from the overrides. onViewReady sets up the spans and listeners once the
 * binding exists. onClick shows or hides loading, then closes the dialog.
 */
package app.location

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.launch2.BaseBindingFragment
import BriroRo.FirstConsentDialogBinding
import app.text2.StringLookup
import com.app.mobile.ui.core.R
import ui.animation.ButtonAnimations
import ui.widget.ColorClickableSpan

class FirstConsentDialog : BaseBindingFragment<FirstConsentDialogBinding>(), View.OnClickListener {

    /**
     * Dimension resources resolve to pixels as a float; toInt drops the fraction.
     */
    override fun getYOffset2(): Int {
        return getResources().getDimension(R.dimen.Kddd597dKd3).toInt()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun getWidth(): Int {
        return getResources().getDimension(R.dimen.Gbb1b202Gbb).toInt()
    }

    /**
     * Both cancel paths are off, so the dialog closes only through the agree or cancel button.
     */
    override fun onViewReady() {
        // Disable touch outside and back press cancel
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // Setup clickable spans
        val spannable =
            SpannableString(getString(neo.android.ctscroge.tjb.R.string.A3Ay568yyyy))

        // Terms clickable span
        val termsText =
            getString(neo.android.ctscroge.tjb.R.string.Axx954x5xAx)
        // Without this check indexOf returns -1 and setSpan would throw; only the first occurrence
        // of the phrase becomes clickable.
        if (spannable.contains(termsText)) {
            // The span color is parsed from a looked-up string; parseColor throws if that string
            // is not a valid color.
            val clickableColor = Color.parseColor(
                StringLookup.lookup(
                    "",
                    ""
                )
            )
            val termsClickableSpan: ColorClickableSpan = object : ColorClickableSpan(clickableColor) {
                override fun onClick(widget: View) {
                    showNoticeDialog()
                }
            }
            spannable.setSpan(
                termsClickableSpan,
                spannable.indexOf(termsText),
                spannable.indexOf(termsText) + termsText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Privacy clickable span
        val privacyText =
            getString(neo.android.ctscroge.tjb.R.string.C297bb9bbCb)
        // Same guard as for the terms phrase; if neither phrase is found, the message stays plain
        // text.
        if (spannable.contains(privacyText)) {
            val clickableColor = Color.parseColor(
                StringLookup.lookup(
                    "",
                    ""
                )
            )
            val privacyClickableSpan: ColorClickableSpan = object : ColorClickableSpan(clickableColor) {
                override fun onClick(widget: View) {
                    showHelpDialog()
                }
            }
            spannable.setSpan(
                privacyClickableSpan,
                spannable.indexOf(privacyText),
                spannable.indexOf(privacyText) + privacyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the selection background left on a tapped phrase.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.messageText.setHighlightColor(Color.TRANSPARENT)
        binding.messageText.setText(spannable)

        // Setup button click
        binding.agreeButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // Start the button animation
        ButtonAnimations.createPressAnimator(binding.agreeButton).start()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FirstConsentDialogBinding {
        return FirstConsentDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Each button disables itself first so a second tap cannot run before dismissal;
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after state is saved.
     */
    override fun onClick(v: View?) {
        if (v == binding.agreeButton) {
            v?.setClickable(false)
            showLoading()
            dismissAllowingStateLoss()
        } else if (v == binding.cancelButton) {
            v?.setClickable(false)
            hideLoading()
            dismissAllowingStateLoss()
        }
    }
}
