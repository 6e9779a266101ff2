/*
 * A small dialog with no dimming behind it, which shows a novice reward message and then closes
 * itself. newInstance stores the remaining count and the reward in the arguments. onViewReady
 * reads them back, picks one of two strings, and dismisses the dialog 2.5 seconds after it is
 * resumed.
 */
package com.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogActivity
import text.StringLookup
import databinding.DialogNoviceAwardBinding
import kotlinx.coroutines.delay

class AffirmDialogFactory: app.config2.BaseDialogFragment<DialogNoviceAwardBinding>() {

    companion object {
        fun newInstance(remainingTimes: Int, reward: Int): AffirmDialogFactory {
            val fragment = AffirmDialogFactory()
            val args = Bundle()
            // The keys come from StringLookup and must match the ones onViewReady reads.
            args.putInt(StringLookup.decode("", ""), remainingTimes)
            args.putInt(StringLookup.decode("", ""), reward)
            fragment.arguments = args
            return fragment
        }
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    override fun getWidth(): Int {
        return resources.getDimension(com.app.mobile.ui.core.R.dimen.G642h6hhhhG).toInt()
    }

    override fun getHeight(): Int {
        return resources.getDimension(com.app.mobile.ui.core.R.dimen.AfAffff2156).toInt()
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    override fun onViewReady() {
        val remainDay = arguments?.getInt(StringLookup.decode("", ""), 0)
        val reward = arguments?.getInt(StringLookup.decode("", ""), 0)
        // Both values default to 0. A remaining count of 0 shows the reward-only text, so (0, 50)
        // uses the one-argument string with 50. With no arguments at all, both values are null, so
        // the else branch runs.
        if (remainDay == 0) {
            binding.info.text = getString(R.string.A3Ay568yyyy, reward)
        } else {
            binding.info.text = getString(R.string.A3549hhhAhh, remainDay, reward)
        }
        // Close the dialog on its own after a short delay
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceAwardBinding {
        return DialogNoviceAwardBinding.inflate(inflater, container, false)
    }
}
