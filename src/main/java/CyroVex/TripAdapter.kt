/*
 * Binds train schedules into trip rows, each with its own seat-type list, and may place an ad in
 * the second row. bindItem fills the text fields, builds the seat adapter and wires the click to
 * itemClickListener, then decides whether to show the ad container. loadAd requests an ad for slot
 * 1040 and, once it loads, shows it in the current activity through AdLoadCallback, which hides
 * the container on failure.
 */
package CyroVex

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.norvafen.AppConfig
import analytics.Analytics
import config.ActivityCallbacks
import app.config2.BindingListAdapter
import app.dialog.NetworkUtils
import text.StringDecoder
import util.ViewUtils
import app.time.AppContextHolder
import app.train.TrainSchedule
import settings.AdSettings
import databinding.TripItemBinding
import com.app.mobile.ui.core.R

class TripAdapter(context: Context) :
    BindingListAdapter<TrainSchedule, TripItemBinding>(context) {

    override fun bindItem(viewBinding: TripItemBinding, data: TrainSchedule) {
        viewBinding.startTime.text = data.startTime
        viewBinding.endTime.text = data.endTime
        viewBinding.number.text = data.number
        viewBinding.startStation.text = data.startStation
        viewBinding.endStation.text = data.endStation
        viewBinding.diachronic.text = data.diachronic
        viewBinding.price.text = data.price

        // A new SeatTypeAdapter is built on every bind, because the lazy is read at once.
        val seatAdapter = lazy { SeatTypeAdapter(context) }
        viewBinding.tableList.adapter = seatAdapter.value
        // 初始化所需要展示的座位类型数据
        seatAdapter.value.updateItems(data.tables, true)
        viewBinding.root.setOnClickListener {
            dispatchTripClick(data, it)
        }
        // indexOf returns the first equal schedule, so a later duplicate never gets the ad, and a
        // missing item gives -1, which hides the container.
        val index = items.indexOf(data)
        if (index == 1 && AdSettings.isEnabled && !AppConfig.isEnabled && !NetworkUtils.isOnline) {
            // Clears any ad left in this recycled view by an earlier bind before loading another.
            viewBinding.adContainer.removeAllViews()
            ViewUtils.setVisible(viewBinding.adContainer)
            loadAd(viewBinding.adContainer)
        } else {
            // Hiding the container in every other case keeps recycled rows from showing a stale
            // ad.
            ViewUtils.setGone(viewBinding.adContainer)
        }

    }

    fun loadAd(layout: FrameLayout) {
        val adSlotManager = AdSlotManager.lazyInstance
        // Throws if AppContextHolder has no context yet.
        val width = AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_width)
            .toInt()
        val adLoadListener: AdLoadListener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.EventReporter.sendEvent(StringDecoder.decode("", ""))
                // Preloads another ad for the same slot and width after each successful load.
                AdSlotManager.lazyInstance.preloadAd(1040, context.resources.getDimension(R.dimen.ad_width).toInt(), 0)
                val activity: Activity? = ActivityCallbacks.ActivityTracker.lazyInstance.currentActivity
                // Without a current activity the ad is not shown, and the container stays visible
                // and empty.
                if (activity != null) {
                    adFlyweight.show(activity, layout, AdLoadCallback(layout))
                }
            }
            override fun onNoAd() {
                ViewUtils.setGone(layout)
                Analytics.EventReporter.sendEvent(StringDecoder.decode("", ""))
            }
        }

        // The process lifecycle scope lets the request outlive this adapter and its views.
        adSlotManager.requestAds(
            1040,
            width,
            0,
            adLoadListener,
            ProcessLifecycleOwner.get().lifecycleScope
        )
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TripItemBinding {
        return TripItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun dispatchTripClick(item: TrainSchedule, view: View) {
        itemClickListener?.accept(item)
    }
}
