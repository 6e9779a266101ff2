/*
 * Shows a dialog 85% of the screen wide with cancel and confirm buttons and an ad area. Each
 * button sends an analytics event that ends in the dialog type, then calls the matching
 * AdDialogListener method. The type comes from the fragment arguments, defaults to 1, and selects
 * the confirm image. Two seconds after the view is ready, an ad is requested from AdSlotManager.
 * When one loads, the container is shown and resized and the ad is shown in it; the container is
 * hidden again if showing fails or once the ad is tracked.
 */
package app.reward2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.BaseBindingFragment
import app.loading.binding.DialogAdBinding
import app.text2.StringLookup
import app.time.AppContextHolder
import app.time.ViewUtils
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDialogFragment : app.config2.BaseDialogFragment<DialogAdBinding>() {

    /**
     * Set in onViewReady; 1 picks the type-1 confirm image, and any other value picks the default
     * image.
     */
    var dialogType: Int = 0

    /**
     * Nullable, so a click made before a listener is set only sends its event.
     */
    @JvmField
    var listener: AdDialogListener? = null

    /**
     * Builds and returns a separate fragment, not this one, with the type stored in its arguments.
     */
    fun newInstance(type: Int): AdDialogFragment {
        return AdDialogFragment().apply {
            arguments = Bundle().apply { putInt(StringLookup.decode("", ""), type) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdBinding {
        return DialogAdBinding.inflate(inflater, container, false)
    }

    override val screenName: String
        get() = StringLookup.decode("", "")

    /**
     * Example: a 1080 px wide display gives 918 px.
     */
    override fun getWidth(): Int = (resources.displayMetrics.widthPixels * 0.85f).toInt()

    override fun onViewReady() {
        // If the arguments or the key are absent, the type falls back to 1.
        dialogType = arguments?.getInt(StringLookup.decode("", ""), 1) ?: 1

        // Setup cancel button
        binding.cancelButton.setOnClickListener {
            EventReporter.sendEvent(screenName + StringLookup.decode("", "") + dialogType)
            listener?.cancel()
        }

        // Setup confirm button image based on dialog type
        when (dialogType) {
            1 -> binding.confirmButton.setImageResource(R.drawable.ic_ad_dialog_confirm_type1)
            else -> binding.confirmButton.setImageResource(R.drawable.ic_ad_dialog_confirm_default)
        }

        // Setup confirm button click
        binding.confirmButton.setOnClickListener {
            EventReporter.sendEvent(screenName + StringLookup.decode("", "") + dialogType)
            listener?.onConfirm()
        }

        // Load ad after delay
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    fun setListener(iOptListener: AdDialogListener) {
        listener = iOptListener
    }

    fun loadAd() {
        // The same slot id is passed to requestAds and setAdSize, so the display size applies to
        // the slot that was requested.
        val adStartId: Int = 1040
        // The request size comes from these dimens; the display size is set from a separate pair
        // of dimens after the ad loads.
        val adWidth: Int = resources.getDimension(R.dimen.ad_dialog_request_width).toInt()
        val adHeight: Int = resources.getDimension(R.dimen.ad_dialog_request_height).toInt()
        AdSlotManager.instance.requestAds(adStartId, adWidth, adHeight, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                ViewUtils.showIfNotNull(binding.adContainer)
                AdSlotManager.instance.setAdSize(
                    adStartId,
                    AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_dialog_show_width).toInt(),
                    AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_dialog_show_height).toInt()
                )
                // The ad is shown in binding.adContainer using the hosting activity, which
                // requireActivity requires to be attached at this point.
                adFlyweight.showAd(requireActivity(), binding.adContainer, object :
                    AdEventListener {
                    override fun onAdLoaded() {}
                    override fun onAdOpened() {}
                    override fun onAdFailed(adError: ApiError) {
                        ViewUtils.hideIfNotNull(binding.adContainer)
                    }

                    override fun onAdTracked(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        // The tracking arguments are checked before the container is hidden.
                        AdArgsValidator.validateTrackingArgs(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )
                        ViewUtils.hideIfNotNull(binding.adContainer)
                    }
                })
            }

            override fun onNoAd() {
            }
        }, lifecycleScope)
    }

    interface AdDialogListener {
        fun onConfirm()
        fun cancel()
    }
}
