package app.launch2

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cache.CacheManager
import app.channel.lookup.ChannelManager
import app.config2.ActivityCallbacks
import app.config2.HintDialog
import app.launch.LaunchGate
import app.launch.LaunchState
import app.location.LocationFragment
import app.location.LocationPermissionFragment
import app.log.Log2
import app.observer.ObserverCallbacks
import app.registry.ObserverRegistry
import app.text2.PreloadEvents
import app.text2.StringDecoder
import com.app.mobile.ui.core.CoreConfig
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Activity that handles the launch flow of the application, including displaying dialogs
 * and setting up crash reporting.
 */
class LaunchActivity : AppCompatActivity() {

    /**
     * Presenter of the launch screen.
     */
    @Inject
    lateinit var presenter: LaunchPresenter

    private val userConfig: HintDialog by lazy { LocationFragment() }

    private val prefsHelper: HintDialog by lazy { LocationPermissionFragment() }

    val launchCode by lazy {
        if (CoreConfig.flavor() == StringDecoder.decode("", "")) 1015 else 1013
    }

    val preloadFlag by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * Invoked when the activity is created. Registers the back-press callback and starts
     * observing the launch state and preload events.
     *
     * @param savedInstanceState saved state bundle or null if none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallbackLambda())
        lifecycleScope.launch { observeLaunchState() }
        observePreload()
    }

    /**
     * Collects launch state events and performs side effects such as showing dialogs,
     * setting up crash reporting or finishing the activity.
     */
    private suspend fun observeLaunchState() {
        presenter.stateEvent.collect { state ->
            when (state) {
                LaunchState.Done -> {
                    userConfig.show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
                LaunchState.Idle -> {
                    showPrivacyDialog()
                    requestNotificationPermission()
                    applyAdTheme()
                    onAdReady()
                    onAdClosed()
                }
                LaunchState.Loading -> {
                    val channelId = StringDecoder.decode("", "")
                    val channel = ChannelManager
                    if (channelId == channel.getChannel()) {
                        val bugZZ = CrashReport.UserStrategy(application)
                        bugZZ.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                        bugZZ.setAppChannel(channel.getChannel())
                        bugZZ.setAppVersion(StringDecoder.decode("", ""))
                        bugZZ.setAppPackageName(StringDecoder.decode("", ""))
                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            ActivityCallbacks.getText(R.string.A872eeeeA3e),
                            false,
                            bugZZ
                        )
                    }
                    showPrivacyDialog()
                    LaunchGate.setLaunchFlag()
                    requestNotificationPermission()
                    onAdReady()
                    delay(1000)
                    Log2.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
                    ObserverRegistry.register(object : ObserverCallbacks {
                        override fun onStart() {
                            handleObserverEvent()
                            Log2.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
                        }

                        override fun onStop() {
                            Log2.withTag(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
                            handleObserverEvent()
                        }
                    })
                    continueLaunch()
                }
                LaunchState.Failed -> prefsHelper.show(
                    supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                LaunchState.Ready -> finish()
            }
        }
    }

    /**
     * Collects preload events and continues loading once preloading has started.
     */
    private fun observePreload() {
        lifecycleScope.launch {
            PreloadEvents.preloadLifecycle.collect { started ->
                if (started) {
                    presenter.hintDialog =
                        CacheManager.getInstance().getCached(StringDecoder.decode("", ""), true)
                    loadAfterCreate()
                }
            }
        }
    }

    /**
     * Continues loading once preloading has started.
     */
    suspend fun loadAfterCreate() {
        getReporterHelper(this@LaunchActivity)
        presenter.version =
            StringDecoder.decode("", "")

        getReporterHelper(this@LaunchActivity) {}
    }

    fun showPrivacyDialog() {}

    fun requestNotificationPermission() {}

    fun applyAdTheme() {}

    fun onAdReady() {}

    fun onAdClosed() {}

    fun continueLaunch() {}

    private fun handleObserverEvent() {}

    /**
     * Custom back-press callback used by [onCreate]. Overrides the system behavior to do
     * nothing when the back button is pressed.
     */
    private class BackPressCallbackLambda : OnBackPressedCallback(true) {
        /**
         * Called when the back button is pressed. This implementation intentionally does
         * nothing to prevent the default behavior.
         */
        override fun handleOnBackPressed() {
            // Override back pressed to do nothing.
        }
    }
}
