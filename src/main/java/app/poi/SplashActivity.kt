/*
 * Shows a full-screen list of past train records for a departure and arrival station taken from
 * the launching intent, and may show an ad in a container after a short wait. initContent asks the
 * view model for the history first, then collects its historyFlow into the recycler adapter. When
 * the ad gate passes, loadAd runs after 2000 ms: it requests slot 1020, preloads that slot again
 * once an ad arrives, and shows the ad. Each ad callback sends an event whose label begins with
 * getScreenName().
 */
package app.poi

import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.norvafen.AppConfig
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.databinding.ActivitySplashBinding
import app.dialog.NetworkUtils
import app.history.HistoryViewModel
import app.record.TrainRecordAdapter
import app.settings.AdSettings
import app.text2.StringLookup
import app.ui.WindowUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseDialogActivity() {

    /**
     * Inflated on first access, and getBinding returns this same instance, so every caller shares
     * one view tree.
     */
    private val viewBinding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    private val historyViewModel: HistoryViewModel by viewModels()
    /**
     * Built with this activity, attached to recyclerView in initContent, and filled only from
     * historyFlow.
     */
    private val adapter: TrainRecordAdapter by lazy { TrainRecordAdapter(this) }

    override fun getBinding(): ActivitySplashBinding = viewBinding
    /**
     * Every event label sent from loadAd starts with this value.
     */
    override fun getScreenName(): String {
        return StringLookup.lookup(
            "",
            ""
        )
    }

    override fun getPresenter(): HistoryViewModel = historyViewModel

    /**
     * The annotation restricts calls to API level 26 (Android O) and above.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initContent() {
        // getStringExtra gives null when an extra is missing, and both values go to queryHistory
        // unchecked.
        val departStation = intent.getStringExtra(StringLookup.lookup(
            "",
            ""
        ))
        val arriveStation = intent.getStringExtra(StringLookup.lookup(
            "",
            ""
        ))
        // The query starts before the collector below, so results reach the list only through
        // historyFlow.
        getPresenter().queryHistory(departStation, arriveStation)
        
        WindowUtils.setFullScreen(this, true)
        
        // Continuing just closes this screen; nothing else is passed back.
        viewBinding.continueButton.setOnClickListener {
            finish()
        }
        
        viewBinding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope; null emissions are skipped and each
            // non-null list goes to addItems.
            historyViewModel.historyFlow.collect { items ->
                items?.let { adapter.addItems(it) }
            }
        }

        // Loads the ad after two seconds, only when all three checks allow it
        if (AdSettings.isAdEnabled()
                && !AppConfig.isNorvaFenDismissed()
                && !NetworkUtils.isNetworkAvailable()
        ) {
            // Waiting inside lifecycleScope means the pending load is cancelled if the activity is
            // destroyed within the 2000 ms.
            lifecycleScope.launch {
                delay(2000)
                loadAd()
            }
        }
    }

    private fun loadAd() {
        val adManager = AdSlotManager.lazyInstance
        // The same slot id is used for the request and for the later preload.
        val slotId = 1020
        // lifecycleScope is passed as the scope for this request; exactly one of onAdLoaded or
        // onNoAd handles the outcome.
        adManager.requestAds(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(
                adFlyweight: FlyweightAd
            ) {
                EventReporter.sendScreenEvent(
                    getScreenName() + StringLookup.lookup(
                        "",
                        ""
                    )
                )
                // The next ad for this slot is preloaded before the current one is shown.
                AdSlotManager.lazyInstance.preloadAd(slotId)
                val adContainer = viewBinding.adContainer
                // The ad is rendered into adContainer with this activity as host; the listener
                // only reports events and never changes the layout.
                adFlyweight.show(
                    this@SplashActivity,
                    adContainer,
                    object : AdEventListener {
                        override fun onAdOpened(
                        ) {
                            EventReporter.sendOpenedEvent(
                                getScreenName() + StringLookup.lookup(
                                    "",
                                    ""
                                )
                            )
                        }

                        override fun onAdLoaded(
                        ) {
                            EventReporter.sendLoadedEvent(
                                getScreenName() + StringLookup.lookup(
                                    "",
                                    ""
                                )
                            )
                        }

                        override fun onAdFailed(
                            adError: ApiError
                        ) {
                            EventReporter.sendFailedEvent(
                                getScreenName() + StringLookup.lookup(
                                    "",
                                    ""
                                )
                            )
                        }

                        // Only uuid, adId and requestId are forwarded to the validator; slotId,
                        // platformId, price and adActivityTime go unused here.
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
                            EventReporter.sendTrackedEvent(
                                getScreenName() + StringLookup.lookup(
                                    "",
                                    ""
                                )
                            )
                        }
                    })
            }

            // With no ad, only a screen event is sent; nothing is shown and no preload is
            // requested.
            override fun onNoAd(
            ) {
                EventReporter.sendScreenEvent(
                    getScreenName() + StringLookup.lookup(
                        "",
                        ""
                    )
                )
            }
        }, scope = lifecycleScope)
    }
}
