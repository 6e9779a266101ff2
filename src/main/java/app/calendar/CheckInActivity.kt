/*
 * A dialog-style screen that shows a grid of check-in days with a usage countdown and progress
 * bar, where check-ins are unlocked by watching an ad. initContent wires the buttons and day
 * adapter, fills the counters from TrialTracker, starts collecting the view model's day and label
 * flows, and starts the first-run dialog chain checkPrivacy, then showAgreementDialog, then
 * showUpdateDialog. Every ad path goes through showAdThenRun, which checks TrialTracker state,
 * shows a hint dialog, requests an ad and runs the given action only once the ad reports it was
 * tracked. That action usually ends in applyCheckIn, which toggles the TimeDialog and redraws the
 * status views from the stored used value.
 */
package app.calendar

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdStatusListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.EventReporter
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.loading.binding.CheckInBinding
import app.text2.StringLookup
import app.window.WindowUtils
import app.cache.CacheManager
import app.fliptext.FlipTextController
import app.logging.AnalyticsLogger
import com.app.mobile.ui.core.R
import kotlin.random.Random

class CheckInActivity : BaseDialogActivity() {
    /**
     * The getter is renamed on the JVM so it does not clash with the getBinding() override below,
     * which returns this same lazily inflated binding.
     */
    @get:JvmName("checkInBinding")
    private val binding: CheckInBinding by lazy { CheckInBinding.inflate(layoutInflater) }
    private val viewModel: CalendarViewModel by viewModels()
    private val adapter = CalendarDayAdapter(this)
    /**
     * Kept so toggleLoading can tell whether the loading dialog is showing and dismiss that same
     * instance; null means no dialog has been created since the last dismissal.
     */
    private var timeDialog: TimeDialog? = null
    /**
     * Held so onDestroy can cancel the infinitely repeating animation.
     */
    private var pulseAnimator: ValueAnimator? = null

    override fun getScreenName() = StringLookup.decode("", "")

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckInActivity::class.java))
        }
    }

    override fun getBinding() = binding
    override fun getPresenter() = viewModel

    override fun initContent() {
        WindowUtils.setStatusBarColor(this, Color.parseColor(StringLookup.decode("", "")), false)
        binding.watchAdButton.setOnClickListener(::onWatchAdClick)
        binding.updateButton.setOnClickListener(::onUpdateClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        // Only days whose state is 1 start a check-in; markPending is passed as the UI callback,
        // so the cell changes only after the ad has been tracked.
        adapter.clickListener = { day ->
            EventReporter.sendEvent(StringLookup.decode("", ""))
            if (day.state == 1) {
                tryCheckInDay(day.dayIndex) { adapter.markPending(day) }
            }
        }
        binding.recyclerView.adapter = adapter
        // The title shows the days left until expiry and the count line shows the current count,
        // both read from TrialTracker.
        with(TrialTracker) {
            binding.titleText.text = getString(R.string.Aooo2016ooA, daysUntilExpiry().toString())
            binding.countText.text = getString(R.string.Annn6n610nA, currentCount().toString())
        }
        // checkPrivacy opens the first dialog of the startup chain, and each dialog's dismiss
        // callback opens the next one.
        observeTitles()
        checkPrivacy()
        startPulseAnimation()
        // Every emission of daysState replaces the adapter items; refreshDays is called after the
        // collector is launched to trigger the load.
        lifecycleScope.launchWhenCreated {
            viewModel.daysState.collect { days ->
                adapter.updateItems(days, true)
            }
        }
        viewModel.refreshDays()
    }

    fun startPulseAnimation() {
        // Scale runs 1 to 0.8 and back to 1 every 800 ms and restarts forever, so halfway through
        // each cycle both views are at 80% size.
        pulseAnimator =
            ValueAnimator.ofFloat(1f, .8f, 1f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener(::onPulseUpdate)
                start()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the repeating animator so it no longer writes scale values to the views after the
        // activity is destroyed.
        pulseAnimator?.cancel()
    }

    private fun onPulseUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        binding.watchAdButton.scaleX = v
        binding.watchAdButton.scaleY = v
        binding.countText.scaleX = v
        binding.countText.scaleY = v
    }

    private fun onWatchAdClick(v: View) {
        EventReporter.sendEvent(StringLookup.decode("", ""))
        // isSign is true, so the ad may run even when there is no stored count, and applyCheckIn
        // uses its default of decrementing the count.
        showAdThenRun (true, { applyCheckIn() })
    }
    private fun onUpdateClick(v: View) = showUpdateDialog()
    private fun onCloseClick(v: View) = finish()

    /**
     * Back goes through the exit dialog instead of closing directly.
     */
    override fun onBackPressed() {
      showExitDialog()
    }

    fun refreshStatus() {
        // The used value defaults to 0; for example, used 2500 gives remaining formatMoney(7500),
        // timeText formatMoney(2500) and progress 25, and highlightText colours the remaining
        // amount inside the formatted sentence.
        val used = CacheManager.crosswordConfigFlow.getLong(StringLookup.decode("", ""), 0L)
        val remaining = TrialTracker.formatMoney(10000L - used) + ""
        binding.countdownText.text =
            TrialTracker.highlightText(
                this,
                R.color.AfAffff2156,
                getString(
                    R.string.Ann5An452nn,
                    remaining
                ),
                remaining
            )
        binding.timeText.text = TrialTracker.formatMoney(used)
        binding.progressBar.progress = (used / 100).toInt()
        binding.countText.text =
            getString(R.string.Annn6n610nA, TrialTracker.currentCount().toString())
    }

    /**
     * Each labelsState emission builds a new FlipTextController, separate from the day adapter
     * field, replaces the flip view's adapter and restarts flipping.
     */
    fun observeTitles() {
        lifecycleScope.launchWhenCreated {
            viewModel.labelsState.collect { list ->
                val adapter = FlipTextController(this@CheckInActivity)
                adapter.setData(
                    list.map { word ->
                        val hours = Random.nextInt(2, 20)
                        getString(R.string.Aq6411qqAqq, word, hours.toString())
                    }
                )
                binding.flipText.adapter = adapter
                binding.flipText.startFlipping()
            }
        }
    }

    fun showExitDialog() {
        // With a count available the user must confirm in VideoCountDialog before the screen
        // closes; otherwise it closes at once.
        if (TrialTracker.hasCount()) {
            VideoCountDialog().apply {
                confirmAction = {
                    finish()
                }
                show(supportFragmentManager, StringLookup.decode("", ""))
            }
        } else {
          finish()
        }
    }

    fun showAgreementDialog() {
        // Show the agreement dialog only once
        if (!CacheManager.crosswordConfigFlow.getBoolean(StringLookup.decode("", ""), false)) {
            // The flag is written right after show, not on dismissal, so closing the app
            // mid-dialog still counts as shown; dismissing it moves on to the update dialog.
            AutoDismissDialog()
                .apply {
                    setDismissListener(object : ActivityCallback {
                            override fun onAttached(activity: FragmentActivity) {
                                showUpdateDialog(true)
                            }
                        })
                    show(supportFragmentManager, StringLookup.decode("", ""))
                }
            CacheManager.crosswordConfigFlow.putBoolean(StringLookup.decode("", ""), true)
        } else {
            showUpdateDialog(true)
        }
    }

    fun showUpdateDialog(needUpdate: Boolean = false) {
        // Confirming runs an ad and then a decrementing check-in; isSign stays false, so it needs
        // a stored count. Only the startup chain passes needUpdate true to refresh the status on
        // dismissal.
        ProgressDialog()
            .apply {
                onConfirm = { showAdThenRun { applyCheckIn() } }
                setDismissListener(object : ActivityCallback {
                        override fun onAttached(activity: FragmentActivity) {
                            if (needUpdate) {
                                refreshStatus()
                            }
                        }
                    })
                show(supportFragmentManager, StringLookup.decode("", ""))
            }
    }

    fun checkPrivacy() {
        if (!CacheManager.crosswordConfigFlow.getBoolean(StringLookup.decode("", ""), false)) {
            // The first launch shows a non-cancelable dialog, sets the flag and starts the trial
            // with a reset count while the dialog is still open; later launches skip straight to
            // the agreement step.
            CountdownDialog()
                .apply {
                    isCancelable = false
                    setDismissListener(object : ActivityCallback {
                            override fun onAttached(activity: FragmentActivity) {
                                showAgreementDialog()
                            }
                        })
                    show(supportFragmentManager, StringLookup.decode("", ""))
                }
            CacheManager.crosswordConfigFlow.putBoolean(StringLookup.decode("", ""), true)
            TrialTracker.run {
                startTrial()
                resetCount()
            }
        } else {
            showAgreementDialog()
        }
    }

    fun tryCheckInDay(day: Int, changeUi: () -> Unit) {
        // A day already in TrialTracker.digits() is only logged; a new day is recorded after the
        // ad, checked in without decrementing the count, and only then is the cell updated.
        if (TrialTracker.digits().contains(day)) {
            AnalyticsLogger.log(StringLookup.decode("", ""))
        } else {
            showAdThenRun {
                TrialTracker.appendDay(day)
                applyCheckIn(false)
                changeUi()
            }
        }
    }

    fun showAdThenRun(isSign : Boolean = false, action: () -> Unit) {
        with(TrialTracker) {
            // An expired trial always blocks the ad; missing stored count blocks it only when
            // isSign is false.
            if (isExpired()) {
                AnalyticsLogger.log(StringLookup.decode("", ""))
                return
            }
            if (!hasStoredCount() && !isSign) {
                AnalyticsLogger.log(StringLookup.decode("", ""))
                return
            }
            // The hint dialog shown here is dismissed on every outcome: ad shown, ad error or no
            // ad.
            showHintDialog()
            AdSlotManager
                .lazyInstance
                .requestAds(
                    2000,
                    listener =
                        object : AdLoadListener {
                            override fun onAdLoaded(ad: FlyweightAd) {
                                ad.show(
                                    this@CheckInActivity,
                                    binding.scrollView,
                                    object : AdStatusListener {
                                        override fun onAdClicked() {}

                                        override fun onAdLoaded() {
                                            dismissHintDialog()
                                            // Stores the current time in milliseconds each time an
                                            // ad is shown.
                                            CacheManager.crosswordConfigFlow.putLong(StringLookup.decode("", ""), System.currentTimeMillis())
                                        }

                                        override fun onAdError(adError: ApiError) {
                                            dismissHintDialog()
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
                                            // The action runs only from the tracked callback, so
                                            // an error or missing ad leaves the count and days
                                            // unchanged; the tracking arguments are ignored.
                                            action()
                                        }
                                    }
                                )
                            }

                            override fun onNoAd() {
                                dismissHintDialog()
                            }
                        }
                )
        }
    }

    fun applyCheckIn(minusCnt: Boolean = true) {
        // Toggling opens the loading dialog when none is showing, and its dismissal calls
        // refreshStatus again after the count change below.
        toggleLoading()
        with(TrialTracker) {
            if (minusCnt) {
                decrementCount()
            }
            refreshStatus()
        }
    }

    fun toggleLoading() {
        // A null dialog or null inner dialog counts as not showing; after a dismissal the field is
        // cleared, so the next call builds a fresh TimeDialog.
        if (!(timeDialog?.dialog?.isShowing ?: false)) {
            if (timeDialog == null) {
              timeDialog = TimeDialog()
            }
            timeDialog?.setDismissListener(object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    refreshStatus()
                }
            })
            timeDialog?.show(supportFragmentManager, StringLookup.decode("", ""))
        } else {
            timeDialog?.dismiss()
            timeDialog = null
        }
    }
}
