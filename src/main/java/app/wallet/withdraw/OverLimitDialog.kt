package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BaseDialogFragment
import app.loading.binding.ClaimBinding
import app.text2.StringLookup

/** The lucky draw's answer when its draw would pass the limit (the draw gives nothing): a notice its button closes. */
class OverLimitDialog : BaseDialogFragment<ClaimBinding>() {
    override fun getScreenName() = StringLookup.decode("", "")

    override fun onViewReady() {
        binding.claimButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ClaimBinding.inflate(inflater, container, false)
}
