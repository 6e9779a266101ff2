/*
 * Runs the app's launch screen: a progress bar, a consent and privacy flow driven by the view
 * model's LaunchState, and two ad requests before the app moves on. initContent sets up the
 * window, handles a notification launch and the referrer, then starts StateCollectJob and, after
 * at most a 2 s wait for AppInitializer, loadAfterCreate. loadAfterCreate collects
 * viewModel.stateFlow. Idle, and Loading through continueLaunch, both reach applyAdTheme, which
 * styles and starts the progress bar, starts background work, and either requests the first ad
 * slot (loadAd) or goes straight to startLoadingFlow. The ad callbacks converge on showAd,
 * waitThenRun and startLoadingFlow, and share adData, loadingFlow and the two timestamps, so
 * loadAd must set lastAdRequestTime before waitThenRun reads it.
 */
package app.launch2

import ad.feed2.MediationAdLoader
import ads.interstitial.TaskStatusStore
import ads.strategy.StrategyFetcher
import app.ad.error.ApiError
import app.welvevan.WelveVanReceiver
import app.norvafen.AppConfig
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.binding.LaunchBinding
import app.config2.ActivityCallbacks
import app.config2.BaseDialogActivity
import app.config2.LifecycleScopes
import Dddd114Ddd6.DeviceHelper
import app.dialog.BoldHintDialog
import app.dialog.NetworkUtils
import app.event.ForegroundService
import app.launch.LocationHelper
import app.launch.ProgressCallback
import app.launch.ProgressTimer
import app.launch.LaunchGate
import app.launch.LaunchProgress
import app.launch.LaunchState
import app.launch.SplashAdController as SplashViewModel
import app.log.Logger
import app.monitor.AppMonitor
import app.options.DialogOptions
import app.prefs.FeatureFlags as Prefs
import app.privacy.PrivacyDialog
import app.registry.AppRegistry
import app.reward2.WalletManager
import app.screen.WindowUtils
import app.location.SecondConsentDialog as SplashPrefs
import app.location.FirstConsentDialog as UserConfig
import app.ralvito.TaskManager
import app.text2.AppInitializer
import app.text2.StringDecoder
import app.vendor.VendorConfig
import app.shortcuts.ShortcutHelper
import app.channel.lookup.ChannelManager
import app.observer.ObserverCallbacks
import app.registry.ObserverRegistry
import app.ads.api.AdArgsValidator
import app.ads.api.AdCloseable
import app.analytics.EventReporter
import app.text2.StringLookup
import app.time.UiUtils
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import app.view.ViewUtils
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.recall.R as RecallR
import neo.android.ctscroge.tjb.R

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can replace the hooks (shouldShowAd, createAdLoader,
 * createForegroundService, startNotificationService, startLoadingFlow and others). The activity is
 * its own AdEventCallback for the first slot's ad and its own ProgressCallback, so onProgress and
 * the onAd* overrides below belong to that first ad and to the progress timer.
 */
open class LaunchActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.ViewModelProperty, AdEventCallback, ProgressCallback {

    /**
     * The ad most recently delivered, set either by loadAd's listener (inside a coroutine) or by
     * AdLoadListener.onAdLoaded. AdEventListener.onAdLoaded reads it again 5 s later to close it,
     * so whatever it holds at that moment is what gets closed.
     */
    var adData: FlyweightAd? = null
    /**
     * elapsedRealtime at the moment loadAd sent its request. waitThenRun measures from it, so the
     * second slot waits out the rest of adTimeoutMs. It stays 0 if loadAd never ran, which makes
     * the computed wait negative and so the 2 s floor applies.
     */
    private var lastAdRequestTime: Long = 0
    /**
     * elapsedRealtime just before the second slot is requested in waitThenRun.
     * startProcessLifecycle waits out the rest of adTimeoutMs from this value. While it is still
     * 0, that wait clamps to 0.
     */
    private var adShownTime: Long = 0

    /**
     * Set to true by startLoadingFlow.
     */
    var isStarted: Boolean = false
    /**
     * Set to true when the ad shown in the loading layout reports that it opened
     * (AdEventListener.onAdOpened).
     */
    var isPaused: Boolean = false
    /**
     * Makes loadAfterCreate do its work once per activity instance, so only one stateFlow
     * collector exists and readyState is set only once.
     */
    private var isInitialized: Boolean = false

    override val viewModel: SplashViewModel by viewModels()

    /**
     * Inflated on first access. The lock matters if a callback from another thread touches binding
     * before the main thread does.
     */
    override val binding: LaunchBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LaunchBinding.inflate(layoutInflater)
    }

    /**
     * The first ad slot, computed on first read and then fixed. Example: showSplashAd is false and
     * canShowSplash() is true, so the slot is 1012. 1010 and 1014 are the splash slots, and
     * checkInstallSource and showAd treat either of them as "dual mode".
     */
    val adMode: Int by lazy {
        if (viewModel.showSplashAd) {
            if (DialogHelper.getDeviceModel() == StringDecoder.decode("", "")) 1014 else 1010
        } else {
            if (viewModel.canShowSplash()) 1012 else 1011
        }
    }

    /**
     * The slot that waitThenRun requests after the first ad's window has passed.
     */
    val nextAdSlot: Int by lazy {
        1013
    }

    /**
     * Defaults to true when the intent lacks the extra. Both of the view model's splash checks
     * receive it.
     */
    val showSplash: Boolean by lazy {
        intent.getBooleanExtra(StringDecoder.decode("", ""), true)
    }

    /**
     * Outcome of the second slot: null until it is known, true when an ad was loaded into adData,
     * false when there was none or the request was not allowed.
     */
    val loadingFlow: MutableStateFlow<Boolean?> by lazy {
        MutableStateFlow<Boolean?>(null)
    }

    /**
     * Null when the activity was not opened with this extra. It decides screenKey, the referrer
     * set in initContent, and the recall theme in applyAdTheme.
     */
    val intentSource: String? by lazy {
        intent.getStringExtra(StringDecoder.decode("", ""))
    }

    /**
     * 0 means no notification launched the activity. Any other value cancels that notification in
     * initContent and enables the recall theming.
     */
    val notificationId: Int by lazy {
        intent.getIntExtra(StringDecoder.decode("", ""), 0)
    }

    /**
     * Progress timer from the overridable factory, created on first use. configureBannerLayout
     * starts it, ad display or a missing ad stops it, and onDestroy releases it. Because it is
     * lazy, onDestroy creates it if nothing touched it before.
     */
    private val adLoader: ProgressTimer by lazy {
        createAdLoader()
    }

    /**
     * Dialog fragment shown when the state flow emits Done.
     */
    private val userConfig: UserConfig by lazy {
        UserConfig()
    }

    /**
     * Dialog fragment shown when the state flow emits Ready.
     */
    private val prefs: SplashPrefs by lazy {
        SplashPrefs()
    }

    /**
     * Prefix for the progress label, set by the recall branches of applyAdTheme. While it stays
     * empty, onProgress falls back to the percentage string resources.
     */
    var statusText: String = ""

    /**
     * Window in which both ad requests are paced. Example: loadAd at t = 1000 ms and waitThenRun
     * at t = 4000 ms gives a wait of 10000 − 3000 = 7000 ms.
     */
    private val adTimeoutMs = 10000L

    override val hintDialog: BoldHintDialog by lazy {
        BoldHintDialog()
    }

    /**
     * Single-entry array that requestNotificationPermission passes to the runtime permission
     * request.
     */
    private val permissions = arrayOf(StringDecoder.decode("", ""))

    /**
     * repeatTimes is ignored. Example: progress 40 with statusText "X" shows "X 40%". With
     * statusText empty, the vendor resource is used only when the vendor flag is on and the build
     * is not the special one; otherwise the default resource is used.
     */
    override fun onProgress(progress: Int, repeatTimes: Int) {
        binding.progressView.setProgress(progress)

        if (statusText.length > 0) {
            binding.progressText.text = "${statusText} ${progress}%"
        } else if (VendorConfig.isVendorEnabled() && !AppConfig.isSpecialBuild()) {
            binding.progressText.text = getString(R.string.loadingPercentVendor, progress)
        } else {
            binding.progressText.text = getString(R.string.loadingPercent, progress)
        }
    }

    override fun onAdOpened() {
        Analytics.sendEvent(screenKey + StringDecoder.decode("", ""))
    }

    // The splash ad rendered: the launch goes on from its impression (onAdTracked)
    override fun onAdLoaded() {
    }

    /**
     * After the first ad closes, the first-launch flag is cleared and the session count goes up
     * before the close event is sent.
     */
    override fun onAdDismissed() {
        viewModel.markFirstLaunchDone()
        TaskManager.instance.incrementSessionCount()
        Analytics.sendCloseEvent(screenKey + StringDecoder.decode("", ""))
    }

    /**
     * Picks one of three decoded names along the same branches that adMode uses, so screenName and
     * adMode always follow the same splash case.
     */
    override val screenName: String
        get() = StringDecoder.decode(
            if (viewModel.showSplashAd) "" else if (viewModel.canShowSplash()) "" else "",
            ""
        )

    /**
     * Runs the window setup first, then launches both coroutines, then sets the referrer. The
     * coroutines only start once this method returns control to the main thread.
     */
    override fun initContent() {
        WindowUtils.setFullscreen(this, true)
        Prefs.enabled = false

        // The flag is ORed into the existing visibility so that other flags already set are kept.
        window.decorView.apply {
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        Logger.tag(StringDecoder.decode("", "")).log(
            StringDecoder.decode("", "") + notificationId + StringDecoder.decode("", "") + intentSource
        )
        // Cancels the exact notification the user tapped and records analytics for it. This branch
        // is skipped for 0, because 0 marks a launch without a notification.
        if (notificationId != 0) {
            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + notificationId)
            NotificationManagerCompat.from(this).cancel(notificationId)
            Analytics.cancelEvent(screenName + StringDecoder.decode("", "") + intentSource)
            Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
        }

        // Runs StateCollectJob while the activity is at least CREATED and cancels it on destroy.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                StateCollectJob(this@LaunchActivity).run()
            }
        }

        // On a cold start, waits 2 s for AppInitializer to report ready. loadAfterCreate then sets
        // the flag itself, so a later call that finds it already true skips the wait.
        lifecycleScope.launch {
            if (!AppInitializer.readyState.value) {
                delay(2000)
            }
            loadAfterCreate()
        }

        // Only the first matching case sets a referrer: the vendor referrer, then the intent
        // source, then the splash case. With none of them true, no referrer is set.
        if (LocationHelper.isVendorReferrer(referrer)) {
            Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
            AppRegistry.current().log()
            DeviceHelper.setReferrer(StringDecoder.decode("", ""))
        } else if (intentSource != null) {
            Analytics.cancelEvent(screenName + StringDecoder.decode("", "") + intentSource)
            AppRegistry.current().log()
            DeviceHelper.setReferrer(intentSource)
        } else if (viewModel.canShowSplash()) {
            AppRegistry.current().log()
            DeviceHelper.setReferrer(StringDecoder.decode("", ""))
        }

        // An enabled callback with an empty body consumes every back press, so the back key cannot
        // leave the launch screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })
    }

    /**
     * The first ad failed, so the first-launch flag is cleared and the flow continues through
     * observeStatus, just as it does after an impression.
     */
    override fun onAdFailed(adError: ApiError) {
        viewModel.markFirstLaunchDone()

        observeStatus()
    }

    /**
     * Impression of the first ad: the progress bar is hidden, the show event is sent and the flow
     * continues through observeStatus. The tracking arguments are not used here.
     */
    override fun onAdTracked(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ViewUtils.setInvisibleIfNotNull(binding.progressBar)
        Analytics.sendShowEvent(screenKey + StringDecoder.decode("", ""))
        observeStatus()
    }

    /**
     * Hook that gates the recall theming and the container fade-in in applyAdTheme. The default
     * always allows them.
     */
    open fun shouldShowAd(): Boolean {
        return true
    }

    /**
     * Hook that loadAfterCreate calls once its collector has ended, which happens only when the
     * activity is destroyed.
     */
    open fun onAdFinished() {

    }

    /**
     * repeatOnLifecycle suspends until the lifecycle reaches DESTROYED, so the code after it runs
     * only at destruction.
     */
    private suspend fun loadAfterCreate() {
        if (!isInitialized) {
            isInitialized = true
            AppInitializer.readyState.value = true

            // States are handled one at a time. A branch that suspends, such as the delay in
            // Loading, holds up the handling of the next state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collect { state ->
                    when (state) {
                        LaunchState.Done -> {
                            userConfig.show(
                                supportFragmentManager,
                                StringDecoder.decode("", "")
                            )
                        }
                        // An agreed start: dialogs and permission first, then theming and the ad
                        // request (applyAdTheme), then the two hooks.
                        LaunchState.Idle -> {
                            showPrivacyDialog()
                            requestNotificationPermission()
                            applyAdTheme()
                            onAdReady()
                            onAdClosed()
                        }
                        // Crash reporting starts only when the app channel equals the decoded
                        // channel id. The privacy dialog, the launch flag and the permission
                        // request follow, then a 1 s pause, then the observer registration, and
                        // finally the same theming and ad path that Idle takes.
                        LaunchState.Loading -> {
                            val channelId = StringDecoder.decode("", "")
                            val channel = ChannelManager
                            if (channelId == channel.getChannel()) {
                                val bugZZ = CrashReport.UserStrategy(application)
                                // The device model is lowercased with the default locale before it
                                // is handed to the crash reporter's strategy.
                                bugZZ.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                                bugZZ.setAppChannel(channel.getChannel())
                                bugZZ.setAppVersion(StringDecoder.decode("", ""))
                                bugZZ.setAppPackageName(StringDecoder.decode("", ""))
                                // Marks this device as a non-development device before crash
                                // reporting is initialised with the key from resources.
                                CrashReport.setIsDevelopmentDevice(application, false)
                                CrashReport.initCrashReport(
                                    application,
                                    getString(com.app.mobile.ui.core.R.string.A872eeeeA3e),
                                    false,
                                    bugZZ
                                )
                            }
                            showPrivacyDialog()
                            LaunchGate.setLaunchFlag()
                            requestNotificationPermission()
                            onAdReady()
                            delay(1000)
                            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                            // Each Loading emission registers another observer, and each of them
                            // calls handleObserverEvent on both start and stop.
                            ObserverRegistry.register(object : ObserverCallbacks {
                                override fun onStart() {
                                    handleObserverEvent()
                                    Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                                }

                                override fun onStop() {
                                    Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                                    handleObserverEvent()
                                }
                            })
                            continueLaunch()
                        }
                        // The first dialog's refusal (Ready) asks again; the second's (Failed) ends the launch
                        LaunchState.Ready -> prefs.show(
                            supportFragmentManager,
                            StringDecoder.decode("", "")
                        )
                        // Finishing the activity destroys its lifecycle, which ends this collector
                        // and lets onAdFinished run.
                        LaunchState.Failed -> finish()
                    }
                }
            }

            onAdFinished()
        }
    }

    /**
     * Subclasses may return a different timer. configureBannerLayout reads its totalDuration and
     * starts it.
     */
    open fun createAdLoader(): ProgressTimer {
        return LaunchProgress(this, this)
    }

    /**
     * Uses a fixed decoded key when intentSource equals the decoded source and screenName
     * otherwise. A null intentSource therefore gets screenName.
     */
    val screenKey: String
        get() = if (intentSource == StringDecoder.decode("", "")) {
            StringDecoder.decode("", "")
        } else {
            screenName
        }

    /**
     * startNotificationService uses only the class of the returned object to build its intent. The
     * instance itself is discarded.
     */
    open fun createForegroundService(): Service {
        return ForegroundService()
    }

    /**
     * Combines the package name, the splash mode (adMode) and the device model into one true/false
     * answer. When the model matches, it also logs event 1023 in the case where the first package
     * runs in dual mode.
     */
    fun checkInstallSource(): Boolean {
        val list = listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        val isFirstPackage = packageName == list[0]
        val isSecondPackage = packageName == list[1]
        val isThirdPackage = packageName == list[2]
        // Dual mode means one of the two splash slots, 1010 or 1014.
        val isDualMode = adMode == 1010 || adMode == 1014
        val isUnknownPackage = !isSecondPackage && !isThirdPackage && !isFirstPackage
        val dualModeMismatch = isDualMode && !isFirstPackage
        val singleModeMismatch = !isDualMode && isFirstPackage
        val isModelMatch = DialogHelper.getDeviceModel() == StringDecoder.decode("", "")
        if (isModelMatch && isFirstPackage && isDualMode) {
            logAdEvent()
        }
        // With a matching model, the result is true for an unknown package, for dual mode outside
        // the first package, or for single mode inside it. Otherwise the result is true unless the
        // package is the second or third one and the mode is single. Example: a non-matching model
        // with the second package gives false for adMode 1012 and true for 1010.
        return if (isModelMatch) {
            isUnknownPackage || dualModeMismatch || singleModeMismatch
        } else {
            !isSecondPackage && !isThirdPackage || isDualMode
        }
    }

    /**
     * True when the manufacturer equals either decoded name, ignoring case, or when the model
     * contains the decoded text.
     */
    fun isSpecialDevice(): Boolean {
        return StringDecoder.decode("", "").equals(Build.MANUFACTURER, ignoreCase = true)
                || StringDecoder.decode("", "").equals(Build.MANUFACTURER, ignoreCase = true)
                || Build.MODEL.contains(
            StringDecoder.decode("", ""),
            ignoreCase = true
        )
    }

    /**
     * Both branches call configureBannerLayout, so the progress bar is styled and started whether
     * the outer condition holds or not. Only the first branch themes the screen and starts the
     * background tasks.
     */
    private fun applyAdTheme() {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

        AppRegistry.current().log()
        if (DeviceHelper.isLocked() && !AppConfig.isSpecialBuild()) {
            configureBannerLayout()
            if (shouldShowAd()) {
                // Theme the launch screen by the recall source of the notification.
                val recall = intentSource
                // Theming needs a notification launch. Only the first branch whose markers appear
                // in the source applies. The first branch sets an icon; the others set a
                // background and clear the image with resource 0.
                if (notificationId != 0) {
                    if (recall != null && recall.contains(StringDecoder.decode("", ""))) {
                        binding.recallImage.setImageResource(RecallR.drawable.recallIcon)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground1)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground2)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground3)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground3)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground4)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        // Within this branch, the label comes from the first marker that matches,
                        // with a third decoded label used when neither matches.
                        statusText = if (recall != null && recall.contains(StringDecoder.decode("", ""))) {
                            StringDecoder.decode("", "")
                        } else if (recall != null && recall.contains(StringDecoder.decode("", ""))) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground5)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    } else if (recall != null && recall.contains(StringDecoder.decode("", ""))
                        || recall != null && recall.contains(StringDecoder.decode("", ""))
                    ) {
                        binding.recallImage.setBackgroundResource(RecallR.drawable.recallBackground6)
                        binding.recallImage.setImageResource(0)
                        ViewUtils.setInvisibleIfNotNull(binding.recallLayout)
                        binding.progressView.setProgressColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
                        binding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        statusText = StringDecoder.decode("", "")
                    }
                }

                // Fades the recall container in over 400 ms whenever shouldShowAd allows it,
                // including launches without a notification.
                ViewCompat.animate(binding.recallContainer)
                    .alpha(1f)
                    .setDuration(400)
                    .start()
            }

            // Background work starts only on this branch. onDestroy later releases the receiver
            // started here.
            TaskManager.instance.incrementLaunchCount()
            TaskStatusStore.fetchTaskStatus()
            WelveVanReceiver.instance.start(lifecycleScope, null)
            WalletManager.instance.startTasks()
            startNotificationService()
            AppMonitor.register(application)
        } else {
            configureBannerLayout()
        }

        // The first ad is requested only when the view model allows it. In adMode 1011 it is
        // loaded at once. In the splash modes the strategy is fetched first, and either callback
        // leads to loadAd. Without permission, the strategy is still prefetched in the splash
        // modes, and startLoadingFlow runs directly.
        if (viewModel.canShowSplashAd(showSplash)) {
            Analytics.sendRequestEvent(screenKey + StringDecoder.decode("", ""))
            if (!viewModel.showSplashAd && !viewModel.canShowSplash()) {
                loadAd()
            } else {
                StrategyFetcher.instance.fetchStrategy({
                    Analytics.sendRequestEvent(screenName + StringDecoder.decode("", ""))
                    loadAd()
                }, {
                    Analytics.sendRequestEvent(screenName + StringDecoder.decode("", ""))
                    loadAd()
                })
            }
        } else {
            if (viewModel.showSplashAd || viewModel.canShowSplash()) {
                StrategyFetcher.instance.fetchStrategy({ }, { })
            }
            startLoadingFlow()
        }
    }

    /**
     * Called with the loaded ad or, from onNoAd, with null. Only a non-null ad in dual mode goes
     * through the receiver's handling first. Either way the chain ends in waitThenRun and then
     * reportStartup.
     */
    fun showAd(adFlyweight: FlyweightAd? = null) {
        if (adMode != 1010 && adMode != 1014 || adFlyweight == null) {
            waitThenRun {
                reportStartup()
            }
        } else {
            WelveVanReceiver.instance.handle(
                TaskStatusStore.taskStatus,
                adFlyweight is MediationAdLoader
            ) {
                waitThenRun {
                    reportStartup()
                }
            }
        }
    }

    /**
     * When the second slot is allowed, it waits out the rest of the first ad's window, then
     * requests nextAdSlot with AdLoadListener carrying onEnd. When it is not allowed, loadingFlow
     * becomes false and onEnd runs at once.
     */
    private fun waitThenRun(onEnd: () -> Unit) {
        if (viewModel.isSplashAdAllowed(showSplash)) {
            lifecycleScope.launch {
                // Example: the first request went out 11000 ms ago, so 10000 − 11000 = −1000 ms,
                // which is raised to the 2000 ms floor.
                val limit =
                    (adTimeoutMs - (SystemClock.elapsedRealtime() - lastAdRequestTime)).coerceAtLeast(2000L)
                delay(limit)
                Analytics.sendRequestEvent(screenKey + StringDecoder.decode("", ""))

                adShownTime = SystemClock.elapsedRealtime()
                AdSlotManager.instance.requestAds(
                    nextAdSlot,
                    listener = AdLoadListener(onEnd),
                    scope = lifecycleScope
                )
            }
        } else {
            loadingFlow.value = false
            onEnd()
        }
    }

    /**
     * Stamps the request time before requesting, because waitThenRun paces the second slot from
     * it.
     */
    private fun loadAd() {
        lastAdRequestTime = SystemClock.elapsedRealtime()
        AdSlotManager.instance.requestAds(
            adMode,
            listener = object : app.ads.loader.AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.sendLoadEvent(screenKey + StringDecoder.decode("", ""))

                    if (ShortcutHelper.isFeatureEnabled() && StringDecoder.decode("", "") == intentSource) {
                        AdSlotManager.instance.updateAds(1020)
                    }
                    // The coroutine stays suspended inside observeLifecycle for the activity's
                    // lifetime, showing the ad on each return to the chosen state. showAd below
                    // does not wait for it.
                    lifecycleScope.launch {
                        adData = adFlyweight
                        observeLifecycle(adFlyweight)
                    }
                    this@LaunchActivity.showAd(adFlyweight)
                }

                // Without an ad, the progress timer stops, the first-launch flag is cleared and
                // showAd(null) moves straight on to the second slot.
                override fun onNoAd() {
                    Analytics.sendLoadEvent(screenKey + StringDecoder.decode("", ""))

                    adLoader.stopProgress()
                    viewModel.markFirstLaunchDone()
                    showAd()
                    observeStatus()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Hook run last in the Idle branch. The default does nothing.
     */
    open fun onAdClosed() {

    }

    open fun onAdSkipped() {

    }

    /**
     * Updates slot 1021 only when the vendor flag is on, the build is not the special one and the
     * device is online.
     */
    private fun reportStartup() {
        if (VendorConfig.isVendorEnabled() && !AppConfig.isSpecialBuild() && !NetworkUtils.isOffline()) {
            AdSlotManager.instance.updateAds(1021)
        }
    }

    /**
     * Does nothing on the special build, when offline, or when TaskStatusStore is not eligible. On
     * the matching device model, slots 1026 and 2005 update once adTimeoutMs has passed since
     * adShownTime, in a scope obtained for the process lifecycle owner rather than this activity.
     * Any other model updates slot 2001 at once.
     */
    open fun startProcessLifecycle() {
        if (!AppConfig.isSpecialBuild() && !NetworkUtils.isOffline() && TaskStatusStore.isEligible()) {
            if (DialogHelper.getDeviceModel() == StringDecoder.decode("", "")) {
                val owner = ProcessLifecycleOwner.get()
                LifecycleScopes.scopeOf("", "", owner, owner).launch {
                    val limit =
                        (adTimeoutMs - (SystemClock.elapsedRealtime() - adShownTime)).coerceAtLeast(0L)
                    delay(limit)
                    AdSlotManager.instance.updateAds(1026)
                    AdSlotManager.instance.updateAds(2005)
                }
            } else {
                AdSlotManager.instance.updateAds(2001)
            }
        }
    }

    fun logAdEvent() {
        AdSlotManager.instance.updateAds(1023)
    }

    /**
     * Requests the permission with code 1001, and only when DeviceHelper.isNotificationEnabled()
     * returns true.
     */
    private fun requestNotificationPermission() {
        val logger = Logger.tag(StringDecoder.decode("", ""))
        AppRegistry.current().log()
        logger.info(DeviceHelper.isNotificationEnabled().toString())
        AppRegistry.current().log()
        if (DeviceHelper.isNotificationEnabled()) {
            ActivityCompat.requestPermissions(this, permissions, 1001)
        }
    }

    /**
     * From Android O on, a background-capable start must use startForegroundService. The started
     * service must then call startForeground within the system's time limit.
     */
    open fun startNotificationService() {
        val intent = Intent(this, createForegroundService().javaClass)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

            Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
            startForegroundService(intent)
        } else {
            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

            Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
            startService(intent)
        }
    }

    /**
     * Picks the vendor or the default size, colours and gradient for the progress view, then sets
     * its duration from the timer and starts the timer. applyAdTheme calls it on both of its
     * branches.
     */
    fun configureBannerLayout() {
        if (VendorConfig.isVendorEnabled() && !AppConfig.isSpecialBuild()) {
            val layoutParams = binding.progressView.layoutParams
            layoutParams.height = resources.getDimension(R.dimen.progressHeightVendor).toInt()
            binding.progressView.layoutParams = layoutParams
            binding.progressView.setProgressColor(resources.getColor(R.color.progressColorVendor))
            binding.progressView.setStrokeColor(resources.getColor(R.color.strokeColorVendor))
            binding.progressView.setCornerRadius(resources.getDimension(R.dimen.progressRadiusVendor))
            binding.progressView.setGradientColors(
                resources.getColor(R.color.gradientStartVendor),
                resources.getColor(R.color.gradientEndVendor)
            )
        } else {
            val layoutParams = binding.progressView.layoutParams
            layoutParams.height = resources.getDimension(R.dimen.progressHeight).toInt()
            binding.progressView.layoutParams = layoutParams
            binding.progressView.setProgressColor(resources.getColor(R.color.progressColor))
            binding.progressView.setStrokeColor(resources.getColor(R.color.strokeColor))
            binding.progressView.setCornerRadius(resources.getDimension(R.dimen.progressRadius))
            binding.progressView.setGradientColors(
                resources.getColor(R.color.gradientStart),
                resources.getColor(R.color.gradientEnd)
            )
        }

        ViewUtils.applyScaleAnimation(binding.progressView)
        binding.progressView.setDuration(adLoader.totalDuration())

        adLoader.startProgress(true)
    }

    /**
     * Each call launches another collector on loadingFlow that stays active until the activity is
     * destroyed.
     */
    private fun observeStatus() {
        if (StringDecoder.decode("", "") == DialogHelper.getDeviceModel()) {
            ViewUtils.applyScaleAnimation(binding.adContainer)
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadingFlow.collect {

                }
            }
        }
    }

    open fun onStartupComplete() {

    }

    /**
     * Waits 200 ms, then runs RestartTaskJob each time the activity reaches STARTED and cancels it
     * when the activity stops. It is called after an ad failure, after an impression, or when no
     * ad is requested.
     */
    open fun startLoadingFlow() {
        isStarted = true
        Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
        lifecycleScope.launch {
            delay(200)
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RestartTaskJob(this@LaunchActivity).run()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by cancel, so the user has to answer it.
     */
    open fun showPrivacyDialog() {
        val options = DialogOptions()
        options.cancelable = false
        PrivacyDialog.show(this, options, this)
    }

    /**
     * Releases the progress timer and the receiver that applyAdTheme started.
     */
    override fun onDestroy() {
        super.onDestroy()
        adLoader.onDestroy()
        WelveVanReceiver.instance.release()
    }

    /**
     * Only request code 111 is handled. An empty result array counts as a denial, since the check
     * for granted needs at least one entry.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

                Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
            } else {
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

                Analytics.cancelEvent(screenName + StringDecoder.decode("", ""))
            }
        }
    }

    fun onAdReady() {}

    // Once the user has agreed, the launch goes on as an agreed start does (Idle)
    fun continueLaunch() {
        applyAdTheme()
    }

    private fun handleObserverEvent() {}

    /**
     * A single shared callback that does nothing, for callers that need an () -> Unit with no
     * action.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    // The second slot's load: an ad to show in the loading layout (true) or none (false), then the caller's step
    internal inner class AdLoadListener(
        private val callback: () -> Unit
    ) : app.ads.loader.AdLoadListener {
        /**
         * adData is set before loadingFlow turns true, so any collector that reacts to true finds
         * the ad already stored.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            EventReporter.sendEvent(
                screenKey + StringLookup.lookup("", ""))
            adData = adFlyweight
            loadingFlow.value = true
            callback.invoke()
        }

        override fun onNoAd() {
            EventReporter.sendEvent(
                screenKey + StringLookup.lookup("", ""))
            loadingFlow.value = false
            callback.invoke()
        }
    }

    /**
     * Shows the ad in adContainer each time the activity enters the chosen state. That state is
     * CREATED when the current state name matches the decoded value and STARTED otherwise, and
     * with STARTED the ad is shown again after every return from the background.
     */
    private suspend fun observeLifecycle(adFlyweight: FlyweightAd) {
        val state = if (DialogHelper.currentStateName() == StringLookup.lookup("", "")) {
            Lifecycle.State.CREATED
        } else {
            Lifecycle.State.STARTED
        }

        lifecycle.repeatOnLifecycle(state) {
            ViewCompat.animate(binding.adContainer).alpha(1f).setDuration(400L).start()
            adLoader.stopProgress()
            adFlyweight.show(
                this@LaunchActivity,
                binding.adContainer,
                this@LaunchActivity
            )
        }
    }

    /**
     * Each invoke builds a new hint dialog from two looked-up strings.
     */
    object AdRequestProvider : () -> BoldHintDialog {
        override fun invoke(): BoldHintDialog {
            return BoldHintDialog.newInstance(
                StringLookup.lookup("", ""),
                StringLookup.lookup("", "")
            )
        }
    }

    // The show callbacks of the ad in the loading layout
    internal inner class AdEventListener : AdEventCallback {
        override fun onAdOpened() {
            EventReporter.sendEventWithParams(
                screenKey + StringLookup.lookup("", ""))
            isPaused = true
        }

        /**
         * Hides the container and the message. When the stored ad can be closed, it is closed 5 s
         * later, reading adData at that moment.
         */
        override fun onAdLoaded() {
            UiUtils.hide(binding.adContainer)
            UiUtils.hide(binding.messageText)

            EventReporter.sendSessionEvent(
                screenKey + StringLookup.lookup("", ""))

            if (adData is AdCloseable) {
                lifecycleScope.launch {
                    delay(5000L)
                    adData?.let { (it as AdCloseable).close()
                    }
                }
            }
        }

        /**
         * A failed show still moves the launch on, through the same startLoadingFlow path as an
         * impression.
         */
        override fun onAdFailed(adError: ApiError) {
            UiUtils.hide(binding.messageText)
            startLoadingFlow()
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
            // Validates the tracking arguments, with empty strings passed in the unused positions.
            // After that the placeholder is hidden and the launch moves on.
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
            UiUtils.hide(binding.placeholder)
            EventReporter.sendDeferredEvent(
                screenKey + StringLookup.lookup("", ""))
            startLoadingFlow()
        }
    }

    /**
     * Wraps the two post-launch reports as an () -> Unit. It is nested in the class, so it can
     * call the private reportStartup, and it always runs startProcessLifecycle first.
     */
    class RefreshAction(private val activity: LaunchActivity) : () -> Unit {
        override fun invoke() {
            activity.startProcessLifecycle()
            activity.reportStartup()
        }
    }
}
