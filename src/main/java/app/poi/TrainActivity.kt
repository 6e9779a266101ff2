/*
 * Shows a list of history records for a queried train and, for non-premium users with ads enabled
 * and a connection, an ad below it. initContent starts a query on HistoryViewModel and collects
 * cachedRecordsFlow into the TimelineAdapter, saving the train number as a record when it is
 * missing. About two seconds later, loadAd requests an ad from AdSlotManager. Each load, show,
 * failure and tracking callback reports an event tagged with getScreenName().
 */
package app.poi

import app.settings.AdSettings
import app.databinding.TrainBinding
import app.util.WindowUtils
import CyroVex.TimelineAdapter
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.norvafen.AppConfig
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import app.dialog.NetworkUtils
import app.history.HistoryViewModel
import app.strings.StringCipher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainActivity : BaseDialogActivity(){

    /**
     * Lazy, so the binding is inflated on first use; getBinding returns this same instance, so the
     * views wired in initContent are the ones on screen.
     */
    private val trainBinding by lazy { TrainBinding.inflate(layoutInflater) }
    private val adapter by lazy { TimelineAdapter(this) }
    private val historyViewModel by viewModels<HistoryViewModel>()

    override fun getScreenName(): String = StringCipher.decode("", "")

    override fun getBinding(): TrainBinding = trainBinding

    override fun getPresenter(): HistoryViewModel = historyViewModel

    /**
     * Marked for API O and above, so callers of initContent must run at that level or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initContent() {
        val q = intent.getStringExtra(StringCipher.decode("", ""))
        val trainNumber = intent.getStringExtra(StringCipher.decode("", ""))
        // Either extra may be null; both are passed on as read, and trainNumber is saved later
        // only when it is non-null.
        historyViewModel.queryRecords(q, trainNumber)
        WindowUtils.setEdgeToEdge(this, true)
        trainBinding.closeButton.setOnClickListener { finish() }

        trainBinding.recyclerView.adapter = adapter
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; only
        // non-null emissions reach addItems and the save check.
        lifecycleScope.launch {
            historyViewModel.cachedRecordsFlow.collect {history->
                if (history != null) {
                    adapter.addItems(history)
                    // Store the train number unless a record with it already exists
                    if (historyViewModel.cachedRecords()?.find { it.hisNum == trainNumber } == null) {
                       trainNumber?.let { historyViewModel.saveRecord(it) }
                    }
                }
            }
        }
        // Both gates and the offline check are evaluated once here; when offline, no ad request is
        // made and nothing retries it later.
        if (AdSettings.isAdEnabled() && !AppConfig.isPremium()) {
            if (!NetworkUtils.isOffline()) {
                lifecycleScope.launch {
                    // The 2000 ms wait runs in lifecycleScope, so loadAd is not called if the
                    // activity is destroyed before the delay ends.
                    delay(2000)
                    loadAd()
                }
            }
        }
    }

    fun loadAd() {
        AdSlotManager.getLazyInstance().requestAds(
            1020,
            listener = object : AdLoadListener {
                // Runs only after a successful load; onNoAd below is the other outcome of the same
                // request.
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    EventReporter.sendAdEvent(getScreenName() + StringCipher.decode("", ""))
                    // The preload for slot 1020 is started before show, so it happens whatever the
                    // show callbacks later report.
                    AdSlotManager.getLazyInstance().preloadAd(1020)
                    // The ad is rendered into adContainer of this activity's binding.
                    adFlyweight.show(
                        this@TrainActivity,
                        trainBinding.adContainer,
                        object : AdEventListener {
                            override fun onAdOpened() {
                                EventReporter.sendAdOpenedEvent(getScreenName() + StringCipher.decode("", ""))
                            }

                            override fun onAdLoaded() {
                                EventReporter.sendAdLoadedEvent(getScreenName() + StringCipher.decode("", ""))
                            }

                            override fun onAdFailed(adError: ApiError) {
                                EventReporter.sendAdFailedEvent(getScreenName() + StringCipher.decode("", ""))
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
                                    requestId,
                                )
                                EventReporter.sendAdTrackedEvent(getScreenName() + StringCipher.decode("", ""))
                            }
                        })
                }

                // Nothing is shown here; this path uses the same sendAdEvent call as a successful
                // load and differs only in the decoded suffix.
                override fun onNoAd() {
                    EventReporter.sendAdEvent(getScreenName() + StringCipher.decode("", ""))
                }
            },
            scope = lifecycleScope,
        )
    }
}
