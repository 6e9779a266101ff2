/*
 * Shows bus-station search results for a location name passed in the launch intent, and may show
 * an ad. initContent starts searchCity, which asks the PoiSearchViewModel presenter for page 1
 * with this activity as the PoiResultListener. Results come back through onPoiResultsLoaded, which
 * updates the count and feeds the adapter. Tapping a station opens a dialog built by
 * DialogFactory. When the ad conditions hold, loadAd runs two seconds after setup: it requests
 * slot 1020 from AdManager2, shows the ad in the root layout and reports each ad callback to
 * Analytics.
 */
package app.poi

import CyroVex.NumberedItemDelegate
import app.databinding.ActivityPoiSearchBinding
import app.factory.DialogFactory
import app.settings.AdSettings
import app.ui.WindowUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.norvafen.AppConfig
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.config2.ValueConsumer
import app.dialog.NetworkUtils
import app.history.PoiSearchViewModel
import app.location.BusStation
import app.location.PoiResultListener
import app.text2.StringLookup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PoiSearchActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty, PoiResultListener {

    override val binding by lazy { ActivityPoiSearchBinding.inflate(layoutInflater) }
    /**
     * The adapter is built lazily with this activity; initContent attaches it to the list and sets
     * its click listener.
     */
    private val poiAdapter by lazy { NumberedItemDelegate(this) }
    private val adManagerHolder by lazy { DialogFactory() }

    override val presenter by viewModels<PoiSearchViewModel>()
    override val screenName: String
        get() = StringLookup.decrypt("", "")

    override fun initContent() {
        WindowUtils.setStatusBarTransparent(this, true)

        binding.backButton.setOnClickListener { finish() }

        val locationName = intent.getStringExtra(StringLookup.decrypt("", ""))
        // If the intent carries no such extra, no search is started and the list stays empty.
        locationName?.let { searchCity(it) }


        binding.recyclerView.adapter = poiAdapter
        poiAdapter.itemClickListener = object : ValueConsumer<BusStation> {
            override fun accept(station: BusStation) {
                // Each tap builds a new dialog from the station's address, latitude and longitude.
                val dialog = obtainAdManager().newInstance(
                    title = station.address,
                    latitude = station.latitude,
                    longitude = station.longitude
                )
                dialog.show(
                    supportFragmentManager,
                    StringLookup.decrypt("", ""),
                )
            }
        }

        // Ads load only when AdSettings is enabled, AppConfig.isNorvaFenShown is false and
        // NetworkUtils.isConnected is false; all three must hold.
        if (AdSettings.isEnabled() && !AppConfig.isNorvaFenShown() && !NetworkUtils.isConnected()) {
            // 延迟两秒后加载广告
            lifecycleScope.launch {
                // The delay runs in lifecycleScope, so if the activity is destroyed within the two
                // seconds, the coroutine is cancelled and loadAd never runs.
                delay(2000L)
                loadAd()
            }
        }
    }

    /**
     * The page argument is not used here; each call appends the delivered list to the adapter.
     */
    override fun onPoiResultsLoaded(poiResultDataList: List<BusStation>?, page: Int) {
        // The size sits between two looked-up strings; for 5 results the middle is 5, and for a
        // null list the template inserts the text null.
        binding.countText.text =
            "${StringLookup.decrypt("", "")}${poiResultDataList?.size}${StringLookup.decrypt("", "")}"
        poiResultDataList?.let { poiAdapter.addItems(it) }
    }

    /**
     * Returns the same lazily created DialogFactory on every call.
     */
    private fun obtainAdManager() = adManagerHolder

    // 搜索POI信息
    fun searchCity(city: String) {
        // 调用搜索方法
        presenter.searchPois(
            StringLookup.decrypt("", ""),
            city,
            StringLookup.decrypt("", ""),
            page = 1,
            this
        )
    }

    fun loadAd() {
        val action = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.sendEvent(screenName + StringLookup.decrypt("", ""))
                // Asks for a preload on slot 1020, the same slot that requestAds uses below.
                AdManager2.instance.preloadAd(1020)
                val adContainer = binding.rootLayout
                val action = object : AdEventCallback {
                    override fun onAdOpened() {
                        Analytics.sendShowEvent(screenName + StringLookup.decrypt("", ""))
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
                        Analytics.sendEventWithParams(screenName + StringLookup.decrypt("", ""))
                    }

                    override fun onAdLoaded() {
                        Analytics.sendSessionEvent(screenName + StringLookup.decrypt("", ""))
                    }

                    override fun onAdFailed(adError: ApiError) {
                        Analytics.sendErrorEvent(screenName + StringLookup.decrypt("", ""))
                    }
                }


                // The ad is drawn inside binding.rootLayout, and its events go to the callback
                // above.
                adFlyweight.show(
                    activity = this@PoiSearchActivity,
                    parentView = adContainer,
                    flyweightShowCallback = action
                )
            }

            // When there is no ad, only an analytics event is sent and nothing is shown.
            override fun onNoAd() {
                Analytics.sendEvent(screenName + StringLookup.decrypt("", ""))
            }
        }

        // The listener above handles the outcome of this request, and lifecycleScope is passed as
        // its coroutine scope.
        AdManager2.instance.requestAds(
            slotId = 1020,
            listener = action,
            scope = lifecycleScope
        )
    }
}
