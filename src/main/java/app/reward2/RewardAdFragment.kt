package app.reward2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.config2.ConfigurableBindingFragment
import app.events.AdEvent
import app.loading.binding.RewardDialogBinding
import app.ralvito.CoinStore
import app.text2.StringLookup

/**
 * The wallet's watch sheet as DialogHelper.createBindingFragment makes it for the other platforms (beside
 * AdDialogFragment2; its own body is in no file): below the five ads the sheet needs, its button plays a reward ad
 * (slot 2000) and reports it as a task position, which counts it; once they are watched it hands its wallet config
 * to the listener.
 */
class RewardAdFragment : ConfigurableBindingFragment<RewardDialogBinding>() {

    private var rewardInfo: CoinState? = null

    override fun getScreenName(): String = StringLookup.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding =
        RewardDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        rewardInfo = PageJsonMapper.infoFromJson(arguments?.getString(StringLookup.decode("", "")))
        binding.countText.text = WalletManager.getCount().toString()
        binding.totalLabel.text = "/5"
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.rewardButton.setOnClickListener {
            if (WalletManager.getCount() >= 5) {
                dismissAllowingStateLoss()
                rewardListener?.onWalletItem(rewardInfo)
            } else {
                AdSlotManager.instance.requestAds(2000, listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: FlyweightAd) {
                        val act = activity ?: return
                        ad.show(act, binding.adContainer2, object : AdEventListener {
                            override fun onAdOpened() {}
                            override fun onAdLoaded() {}
                            override fun onAdFailed(adError: ApiError) {}
                            override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                     price: Long, adActivityTime: Long, requestId: String) {
                                CoinStore.instance.submitTaskPosition(StringLookup.decode("", ""),
                                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
                            }
                        })
                    }

                    override fun onNoAd() {}
                }, scope = lifecycleScope)
            }
        }
    }
}
