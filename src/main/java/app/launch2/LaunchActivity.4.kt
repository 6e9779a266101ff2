/*
 * Shows a loading screen with a progress bar, may display an ad, then opens the app's main
 * screens. initContent logs analytics, starts the session and starts progress through
 * ProgressHandler, which reports back through onProgress to fill the bar. The emulator and
 * connectivity checks decide between requesting an ad for slot 1012 and going straight to
 * relaunchMain. Having no ad, a failed show or a tracked ad each lead to relaunchMain, which after
 * a short delay launches MainActivity with HomeActivity on top and finishes this activity. Back
 * presses are ignored for the whole time.
 */
package app.launch2

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.config2.PresenterViewModel
import app.dialog.NetworkUtils
import app.launch.ProgressCallback
import app.launch.ProgressHandler
import app.loading.binding.LoadingBinding
import app.text2.StringLookup
import Dddd114Ddd6.DeviceHelper
import home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity
import registry.AppRegistry
import window.WindowUtils

class LaunchActivity : BaseDialogActivity(), ProgressCallback {

    private val presenter by viewModels<PresenterViewModel>()
    /**
     * Created once on first access, whether that comes from getViewBinding, initContent or
     * onProgress; every later access returns the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LoadingBinding.inflate(layoutInflater)
    }

    /**
     * The handler gets this activity both as its owner and as its ProgressCallback, so its updates
     * come back through onProgress. It is released in onDestroy.
     */
    private val adController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProgressHandler(this, this)
    }

    /**
     * Only the progress value reaches the bar; repeatTime is ignored.
     */
    override fun onProgress(progress: Int, repeatTime: Int) {
        binding.progressBar.setProgress(progress)
    }

    override fun getScreenName(): String = StringLookup.resolve("", "")

    override fun getPresenter(): PresenterViewModel = presenter

    override fun initContent() {

        Analytics.sendScreenEvent(
            getScreenName() + intent.getStringExtra(StringLookup.resolve("", ""))
        )

        AppRegistry.getSession().start()

        DeviceHelper.setTag(StringLookup.resolve("", ""))

        WindowUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.titleText.text = StringLookup.resolve("", "") + getString(R.string.loading_title)

        // Użycie OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        adController.startProgress(true)

        AppRegistry.getSession().start()

        // The ad is requested only when both checks pass, meaning a real device that NetworkUtils
        // reports as not connected. In every other case progress stops and the main screens open
        // at once.
        if (!DeviceHelper.isEmulator() && !NetworkUtils.isConnected()) {
            Analytics.sendScreenEvent(
                getScreenName() + StringLookup.resolve("", "")
            )

            AdSlotManager.getLazyInstance().requestAds(1012, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.sendAdRequestEvent(getScreenName() + StringLookup.resolve("", ""))

                    // Slot 1020 begins preloading only after slot 1012 has produced an ad.
                    AdSlotManager.getLazyInstance().preloadAd(1020) // Slot id

                    lifecycleScope.launch {
                        // repeatOnLifecycle runs this block each time the activity reaches RESUMED
                        // and cancels it when the activity drops below that state. As a result,
                        // show and stopProgress can run again after each pause and resume.
                        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            adFlyweight.show(this@LaunchActivity, binding.adContainer, object : AdListener {
                                override fun onAdOpened() {
                                    Analytics.sendAdOpenedEvent(getScreenName() + StringLookup.resolve("", ""))
                                }

                                override fun onAdLoaded() {
                                    Analytics.sendAdResultEvent(getScreenName() + StringLookup.resolve("", ""))
                                }

                                override fun onAdFailed(adError: ApiError) {
                                    Analytics.sendAdResultEvent(getScreenName() + StringLookup.resolve("", ""))
                                    // A failed show still leads on to the main screens, because
                                    // back is blocked and would otherwise leave the user on this
                                    // screen.
                                    relaunchMain()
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

                                    // The validator receives the tracked uuid, adId and requestId,
                                    // with every other argument empty.
                                    AdArgsValidator.validate("", "", uuid, "", "", adId, "", "", requestId)
                                    Analytics.sendAdTrackedEvent(
                                        getScreenName() + StringLookup.resolve("", "")
                                    )
                                    relaunchMain()
                                }
                            })
                            adController.stopProgress()
                        }
                    }
                }

                override fun onNoAd() {
                    Analytics.sendAdRequestEvent(getScreenName() + StringLookup.resolve("", ""))
                    adController.stopProgress()

                    relaunchMain()
                }
            }, scope = lifecycleScope)
        } else {
            adController.stopProgress()
            relaunchMain()
        }
    }

    /**
     * The callback is enabled from construction, so the default back handling never runs while
     * this activity is in front.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Blokowanie backpress - nic nie robimy
        }
    }

    override fun isImmersiveMode(): Boolean = true

    override fun getViewBinding(): LoadingBinding = binding

    private fun createMainIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            // Ustawia flagi, aby nowa aktywność zaczęła się nowy task i wyczyściła historię
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    private fun relaunchMain() {
        lifecycleScope.launch {
            // This waits 300 ms inside lifecycleScope, so the whole launch is cancelled if the
            // activity is destroyed first.
            delay(300)

            val taskStackBuilder = TaskStackBuilder.create(this@LaunchActivity)

            // Dodajemy główną aktywność
            val intentMain = createMainIntent()
            // MainActivity becomes the root of a new, cleared task.
            taskStackBuilder.addNextIntent(intentMain)

            val intentDriving = Intent(this@LaunchActivity, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // HomeActivity sits on top of MainActivity. It is the screen shown, and back from it
            // returns to MainActivity.
            taskStackBuilder.addNextIntent(intentDriving)

            // Tworzymy PendingIntent
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                taskStackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                taskStackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

            // A cancelled intent is only logged, and finish still runs, so the loading screen
            // closes either way.
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adController.onDestroy()
    }
}
