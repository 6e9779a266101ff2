/*
 * A full-height dialog that shows the wallet balance, scaled by ProgressMath, as text, as a
 * progress bar and in a formatted label. Only its cancel and confirm buttons close it, and confirm
 * then runs onConfirm. create builds an instance with one string argument.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseDialog
import app.loading.binding.SliderBinding
import app.reward2.WalletManager
import app.ralvito.RalviToState
import app.text2.StringLookup
import app.util.WindowUtils

class SliderDialogFragment : BaseDialog<SliderBinding>() {

    var onConfirm: () -> Unit = {}

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        // Because the value is false, both outside touches and the back button stop closing the
        // dialog.
        val disableTouch = false
        outsideTouchCancelable = disableTouch
        isCancelable = disableTouch

        val balance = WalletManager.balance.value

        val balanceAmount = ProgressMath.scaleProgress(RalviToState, balance)

        // The same scaled amount feeds the text field, the progress bar and the label; an amount
        // of 23 gives progress 4, because toInt drops the fraction.
        binding.amountText.setText(balanceAmount.toString())

        // The progress bar shows the amount in steps of five
        binding.progressBar.progress = (balanceAmount / 5).toInt()

        val label = binding.labelText
        // The spread operator passes the array as varargs, so balanceAmount fills the format's
        // first placeholder.
        label.text = String.format(StringLookup.lookup("", ""), *arrayOf(balanceAmount))

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the state was already saved, and
            // onConfirm runs after the dismissal.
            dismissAllowingStateLoss()
            onConfirm.invoke()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SliderBinding {
        return SliderBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // The flag is set again on every resume.
        WindowUtils.setWindowFlag(activity, true)
    }

    companion object {
        @JvmStatic
        fun create(taskPosition: String = StringLookup.lookup("", "")): SliderDialogFragment {
            val f = SliderDialogFragment()
            val args = Bundle()
            args.putString(StringLookup.lookup("", ""), taskPosition)
            f.setArguments(args)
            return f
        }
    }
}
