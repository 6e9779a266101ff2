package app.dialog

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ralvito.AppServices
import app.reward2.WalletManager
import app.reward2.WithdrawItem
import app.time.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

/** The reward dialog's progress toward the first large withdraw item: its amount and the wallet's share of it. */
class ProgressCollector(private val dialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val item = value.firstOrNull { it.isHuge } ?: return
        val target = (item.cash / AppServices.progress).toInt()
        dialog.binding.countText.text = target.toString()
        dialog.binding.progressBar.max = target
        dialog.binding.progressBar.progress = computeRate(AppServices, WalletManager.amountFlow.value.toFloat()).toInt()
    }
}

/** Runs the reward dialog's progress bar up to the wallet's share of the first large withdraw item. */
class AnimationCollector(private val dialog: RewardDialog) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        if (value.none { it.isHuge }) return
        val current = computeRate(AppServices, WalletManager.amountFlow.value.toFloat()).toInt()
        ValueAnimator.ofInt(0, current).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener { dialog.binding.progressBar.progress = it.animatedValue as Int }
            start()
        }
    }
}

/** The reward dialog's banner callbacks: the banner's container goes once the banner fails or is closed. */
class AdListener(private val dialog: RewardDialog) : AdEventListener {
    override fun onAdOpened() {}
    override fun onAdLoaded() {}
    override fun onAdFailed(adError: ApiError) = ViewUtils.hide(dialog.binding.adContainer)
    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                             adActivityTime: Long, requestId: String) {
        AdArgsValidator.validateTrackingArgs("", "", uuid, "", "", adId, "", "", requestId)
        ViewUtils.hide(dialog.binding.adContainer)
    }
}
