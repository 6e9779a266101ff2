/*
 * Shows a small dialog with the number of uses left out of a daily allowance of 7, worked out from
 * UserStats.dayCount, and closes when its dismiss button is tapped.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingScreen
import app.loading.binding.AffirmListener
import app.stats.UserStats
import app.text2.EncryptUtils
import com.app.mobile.ui.core.R

/**
 * TipDialog -> 显示剩余次数（7 减去 UserStats.dayCount）
 */
class TipDialog : BindingScreen<AffirmListener>() {
    override val width: Int
        get() = resources.getDimension(R.dimen.G346cGcc6cc).toInt()

    override val height: Int
        get() = resources.getDimension(R.dimen.EEt6tttt949).toInt()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): AffirmListener {
        return AffirmListener.inflate(inflater, parent, false)
    }

    override fun getScreenName(): String {
        return EncryptUtils.getKey("", "")
    }

    override fun onViewReady() {
        val watchedCount = UserStats.dayCount
        // No lower bound is applied, so a dayCount of 3 shows 4 but a dayCount of 9 shows -2.
        val remaining = 7 - watchedCount
        binding.remainingCount.text = remaining.toString()

        binding.dismissButton.setOnClickListener {
            dismissOnClick(it)
        }
    }

    private fun dismissOnClick(view: View?) {
        // The state-loss variant lets the dialog close even if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }
}
