/*
 * Shows one train trip passed in through the intent: its times, number, stations, the diachronic
 * text and its seat price tables in a list. When the ad checks pass, it waits two seconds,
 * requests an ad and places it in the ad container. Ad outcomes are reported to Analytics under
 * labels built from screenName. The binding and adapter are each created on first access and then
 * reused, and the adapter is attached to the list before trip tables are added to it.
 */
package app.poi

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.ads.settings.AdSettings
import app.norvafen.AppConfig
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.dialog.NetworkUtils
import app.history.TicketViewModel
import app.poi.databinding.ActivityPoiBinding
import CyroVex.SeatPriceAdapter
import app.text2.StringLookup
import app.train.TrainSchedule
import app.util.WindowUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PoiActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {
    /**
     * Stays null when the intent extra is missing or is not a TrainSchedule; every text view then
     * receives null.
     */
    var trip: TrainSchedule? = null
    /**
     * Inflation happens on the first read of binding, and later reads return the same instance.
     */
    private val bindingLazy = lazy { ActivityPoiBinding.inflate(layoutInflater)
        }

    override val screenName: String
        get() = StringLookup.decode("", "")

    override val presenter: TicketViewModel by viewModels<TicketViewModel>()
    private val adapterLazy = lazy { SeatPriceAdapter(this) }

    override val binding: ActivityPoiBinding
        get() = bindingLazy.value

    val adapter: SeatPriceAdapter
        get() = adapterLazy.value

    override fun initContent() {
        WindowUtils.setWindowStyle(this, true)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        val intentArgument = intent.getSerializableExtra(StringLookup.decode("", ""))
        // The safe cast yields null instead of throwing when the extra has another type.
        trip = intentArgument as? TrainSchedule
        binding.startTimeView.text = trip?.startTime
        binding.endTimeView.text = trip?.endTime
        binding.numberView.text = trip?.number
        binding.startStationView.text = trip?.startStation
        binding.endStationView.text = trip?.endStation
        binding.diachronicView.text = trip?.diachronic

        // When trip or its tables are null, nothing is added and the list stays empty.
        trip?.tables?.let { adapter.addItems(it) }

        // Shows an ad after two seconds when ads are enabled for this user
        if (AdSettings.isEnabled() && !AppConfig.isAdFree() && !NetworkUtils.isRestricted()) lifecycleScope.launch {
            // Runs in lifecycleScope, so the delay is cancelled if the activity is destroyed
            // within the two seconds, and showAd is then never called.
            delay(2000)
            showAd()
        }
    }

    /**
     * The request is bound to lifecycleScope. On a load, it records the result, calls preloadAd
     * for the same slot, then shows the ad in adContainer with an AdEventListener. With no ad, it
     * only records the result.
     */
    private fun showAd() {
        AdSlotManager.getInstance().requestAds(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.trackAdResult(screenName + StringLookup.decode("", ""))
                    AdSlotManager.getInstance().preloadAd(1020)
                    adFlyweight.show(
                        this@PoiActivity, binding.adContainer,
                        AdEventListener(this@PoiActivity)
                    )
                }

                override fun onNoAd() {
                    Analytics.trackAdResult(screenName + StringLookup.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Holds the activity only to read screenName, and each callback records one analytics event.
     */
    private class AdEventListener(val activity: PoiActivity) : AdEventCallback {
        override fun onAdOpened() = Analytics.trackAdOpened(activity.screenName + StringLookup.decode("", ""))

        override fun onAdLoaded() = Analytics.trackAdLoaded(activity.screenName + StringLookup.decode("", ""))

        override fun onAdFailed(adError: ApiError) =
            Analytics.trackAdFailed(activity.screenName + StringLookup.decode("", ""))

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Tracking arguments go to the validator before the impression is recorded.
            AdArgsValidator.validateTrackingArgs(
                "", "", uuid, "", "", adId, "", "",
                requestId
            )
            Analytics.trackAdImpression(activity.screenName + StringLookup.decode("", ""))
        }
    }
}
