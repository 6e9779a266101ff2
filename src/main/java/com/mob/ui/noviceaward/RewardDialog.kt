/*
 * Shows an undimmed dialog with one reward amount, passed in the arguments through newInstance.
 * onViewReady writes that number into the money view and starts a lifecycle-scoped timer that
 * dismisses the dialog.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogActivity
import text.StringLookup
import databinding.DialogRewardBinding
import kotlinx.coroutines.delay

class RewardDialog: app.config2.BaseDialogFragment<DialogRewardBinding>() {

    companion object {
        fun newInstance(reward: Int): RewardDialog {
            val fragment = RewardDialog()
            val args = Bundle()
            args.putInt(StringLookup.decode("", ""), reward)
            fragment.arguments = args
            return fragment
        }
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun getWidth(): Int {
        // getDimension returns pixels as a Float, and toInt drops the fraction.
        return resources.getDimension(com.app.mobile.ui.core.R.dimen.E3wEwwww550).toInt()
    }

    override fun getHeight(): Int {
        return resources.getDimension(com.app.mobile.ui.core.R.dimen.E172h3hhhEh).toInt()
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    override fun onViewReady() {
        val money = arguments?.getInt(StringLookup.decode("", ""), 0)
        // If arguments is null, money is null and toString() shows the text "null" rather than 0.
        binding.money.text = money.toString()
        // Close the dialog on its own after a short delay
        lifecycleScope.launchWhenResumed {
            // The wait is 2500 ms, as in the novice dialog. The coroutine is cancelled with
            // lifecycleScope when the fragment is destroyed, so the dismiss never runs after that.
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }
}
