/*
 * Ties window-focus tracking, event-bus subscriptions and the showing of dialogs and slot 1020 ads
 * to the lifecycle of a view-binding fragment. initViews follows the decor view's focus flow and
 * also polls focus every second, reporting each change to an optional FocusListener. It subscribes
 * to five event types whose handlers request ads or show dialogs, then picks a first dialog or ad
 * from the intent extra and the task state. onResume either posts an EmptyTaskHolder event, which
 * the matching subscription turns into an ad dialog, or shows and refreshes a child dialog. Two
 * top-level suspend extensions show a dialog, wait, then request a slot 1020 ad.
 */
package app.norvafen

import ads.interstitial.BaseVbActivity
import ads.interstitial.EmptyTaskHolder
import ads.interstitial.InterstitialEvent
import ads.interstitial.TaskStatusStore
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.config2.CompletionCallback
import app.core.EventBus
import app.core.ServiceLocator
import app.dialog.NoviceEvent
import app.logging.AnimatedListDialog
import app.logging.NoviceAwardDays
import app.reward.SavingsPrefs
import app.reward2.AdRewardDialog
import app.reward2.TextValue
import app.reward2.WalletManager
import app.reward2.WithdrawFlag
import app.store2.TimeSource
import app.ralvito.AppServices
import app.text2.StringDecoder
import app.time.floorToHour
import app.time.windowFocusFlow
import app.window.WindowUtils
import com.mob.ui.noviceaward.NoviceAwardActivity
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text2.StringLookup

abstract class BaseBindingFragment<VB : ViewBinding> : app.config2.BaseBindingFragment<VB>() {

    /**
     * Last focus value passed to the listener. The flow collector and the polling loop share it,
     * so each change is reported only once. It starts false, so the first focus gain calls
     * onFocusGained.
     */
    private var hasWindowFocus = false
    /**
     * Read from the activity intent on first access and cached after that. requireActivity throws
     * if this is first read while the fragment is detached.
     */
    private val intentExtra: String? by lazy {
        requireActivity().intent.getStringExtra(StringDecoder.decode("", ""))
    }

    override fun onPause() {
        super.onPause()
        // Reports focus loss whether or not hasWindowFocus is already false, and leaves the field
        // unchanged.
        getFocusListener()?.onFocusLost()
    }

    override fun onResume() {
        super.onResume()
        // With the wallet enabled, an EmptyTaskHolder is posted with zero delay. The subscription
        // in initViews receives it and shows the ad dialog once the fragment is resumed.
        if (WalletManager.isWalletEnabled) {
            val mainActivityComponent = EmptyTaskHolder()
            ServiceLocator.get(EventBus::class.java).postDelayed(
                EmptyTaskHolder::class.java.getName(),
                mainActivityComponent,
                0L
            )
        } else {
            if (TaskStatusStore.accepted) {
                // Holds the child dialog found by tag. It is looked up again below because it may
                // have been created in the meantime.
                var fragment: Fragment?
                if (childFragmentManager.findFragmentByTag(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).also { fragment = it } == null
                    && TaskStatusStore.isEligible()
                ) {
                    val noviceAwardDialog = DialogHelper.createDefaultDialog()
                    // showNow commits at once, so the second lookup by the same tag can already
                    // find a dialog that was just created.
                    noviceAwardDialog.showNow(
                        childFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
                fragment = childFragmentManager.findFragmentByTag(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                // setupViews runs only when the tagged fragment exists and is a BaseVbActivity;
                // otherwise nothing happens.
                if (fragment != null && fragment is BaseVbActivity<*>) {
                    (fragment as BaseVbActivity<*>).setupViews()
                }
            }
        }
    }

    /**
     * Subclasses must call this, because all subscriptions, the focus tracking and the first
     * dialog choice are set up here.
     */
    @CallSuper
    override fun initViews() {
        lifecycleScope.launch {
            // Without an activity or window the flow is null, so nothing is collected and only the
            // polling loop below updates focus.
            activity?.window?.decorView?.windowFocusFlow()?.collect { focus ->
                if (hasWindowFocus != focus) {
                    if (focus) {
                        WindowUtils.setWindowFlag(requireActivity(), true)
                        getFocusListener()?.onFocusGained()
                    } else {
                        getFocusListener()?.onFocusLost()
                    }
                    hasWindowFocus = focus
                }
            }
        }
        // Each subscription is keyed by the event class name and delivered on the main dispatcher
        // while the fragment is at least STARTED. A WithdrawFlag opens the novice award page.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            WithdrawFlag::class.java.getName(),
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: WithdrawFlag -> openNoviceAwardPage() }

        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            TextValue::class.java.getName(),
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: TextValue ->
            AdSlotManager.instance.requestAds(
                1020,
                listener = object : AdLoadListener {
                    // Queues the next ad for the same slot, then waits until resumed before
                    // showing this one, so the activity and binding root are usable.
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        AdSlotManager.instance.preloadAd(1020)
                        lifecycleScope.launchWhenResumed {
                            adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                        }
                    }

                    override fun onNoAd() {}
                }, scope = lifecycleScope
            )
        }

        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            NoviceEvent::class.java.getName(),
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: NoviceEvent ->
            AdSlotManager.instance.requestAds(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        AdSlotManager.instance.preloadAd(1020)
                        lifecycleScope.launchWhenResumed {
                            adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                        }
                    }

                    override fun onNoAd() {}
                }, scope = lifecycleScope
            )
            // At the matching user level the dialog shows only for novice events. At any other
            // level it shows only if it was not already shown today.
            if (DialogHelper.getUserLevel() == StringDecoder.decode("", "")) {
                if (event.novice) {
                    val noviceAwardDialog = DialogHelper.createBasicDialog()
                    noviceAwardDialog.show(
                        childFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            } else {
                if (!SavingsPrefs.isShownToday()) {
                    val noviceAwardDialog = DialogHelper.createBasicDialog()
                    noviceAwardDialog.show(
                        childFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            }
        }

        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            EmptyTaskHolder::class.java.getName(),
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: EmptyTaskHolder ->
            lifecycleScope.launchWhenResumed {
                // EmptyTaskHolder and InterstitialEvent both lead to the same ad dialog with no
                // completion callback.
                DialogHelper.showAdDialog(childFragmentManager, requireActivity(), binding.root as ViewGroup, null)
            }
        }

        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            InterstitialEvent::class.java.getName(),
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { event: InterstitialEvent ->
            lifecycleScope.launchWhenResumed {
                DialogHelper.showAdDialog(childFragmentManager, requireActivity(), binding.root as ViewGroup, null)
            }
        }

        // When the task is unfinished and the intent carries no extra, the task fragment is shown
        // first and a slot 1020 ad is requested after it.
        if (!AppServices.isTaskFinished() && TextUtils.isEmpty(intentExtra)) {
            val fragment =
                DialogHelper.createTaskFragment(
                    StringDecoder.decode("", ""),
                    AppServices.isTaskFinished()
                )
            DialogLauncher.showDialog(
                "",
                "",
                childFragmentManager,
                "",
                "",
                fragment,
                childFragmentManager,
            )
            AdSlotManager.instance.requestAds(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        AdSlotManager.instance.preloadAd(1020)
                        lifecycleScope.launchWhenResumed {
                            adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                        }
                    }

                    override fun onNoAd() {}
                }, scope = lifecycleScope
            )
        }

        // An intent extra matching either value skips every ad and dialog below and calls
        // onBlocked instead.
        if (intentExtra == StringDecoder.decode("", "") || intentExtra == StringDecoder.decode(
                "",
                ""
            )
        ) {
            onBlocked()
        } else {
            // By default isAdEnabled returns isTaskFinished, so this branch needs a finished task
            // that has not been accepted.
            if (isAdEnabled() && !TaskStatusStore.accepted) {
                // The completion callback is attached only when the package name matches. Without
                // it, onAdDismissed is never called from this dialog.
                val instance = if (context?.packageName == StringDecoder.decode(
                        "",
                        ""
                    )
                ) {
                    object :
                        CompletionCallback {
                        override fun onComplete() {
                            onAdDismissed()
                        }
                    }
                } else {
                    null
                }

                lifecycleScope.launchWhenResumed {
                    DialogHelper.showAdDialog(childFragmentManager, requireActivity(), binding.root as ViewGroup, instance)
                }

            } else {
                // When the ad dialog is not shown, the basic dialog needs a matching user level
                // and no showing today. Failing that, the reward dialog shows only when the zero
                // time equals the hour-floored time since sync.
                if (!SavingsPrefs.isShownToday() && DialogHelper.getUserLevel() == StringDecoder.decode(
                        "",
                        ""
                    )
                ) {
                    val noviceAwardDialog = DialogHelper.createBasicDialog()
                    noviceAwardDialog.show(
                        childFragmentManager,
                        StringDecoder.decode("", ""),
                    )
                } else {
                    if (AppServices.getZeroTime() == floorToHour(TimeSource.elapsedSinceSync())) {
                        val revenueDialog = AdRewardDialog()
                        revenueDialog.show(
                            childFragmentManager,
                            StringDecoder.decode("", ""),
                        )
                    }
                }

            }
        }

        // Re-checks the window focus every second while resumed
        lifecycleScope.launchWhenResumed {
            while (true) {
                delay(1000L)
                val oldValue = hasWindowFocus
                // With no activity, focus counts as lost.
                val newValue = activity?.hasWindowFocus() ?: false
                if (oldValue != newValue) {
                    if (newValue) {
                        // Each focus gain sets the window flag again before the listener hears of
                        // it, the same as on the flow path.
                        WindowUtils.setWindowFlag(requireActivity(), true)
                        getFocusListener()?.onFocusGained()
                    } else {
                        getFocusListener()?.onFocusLost()
                    }
                    hasWindowFocus = newValue
                }
            }
        }
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    open fun onBlocked() {}

    /**
     * Calling this triggers the lazy intent read if it has not happened yet.
     */
    fun getExtraValue(): String? {
        return intentExtra
    }

    /**
     * Subclasses can override this to change when initViews shows the ad dialog.
     */
    open fun isAdEnabled(): Boolean {
        return AppServices.isTaskFinished()
    }

    /**
     * Opens the full activity when the award days allow it, or else adds a list dialog to the
     * activity's fragment manager.
     */
    fun openNoviceAwardPage() {
        if (NoviceAwardDays.shouldOpenActivity()) {
            val intent = Intent(context, NoviceAwardActivity::class.java)
            requireActivity().startActivity(intent)
        } else {
            val fragment = AnimatedListDialog()
            // commitAllowingStateLoss lets the add go through even after state has been saved. In
            // that case the dialog is not restored.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(fragment, StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returning null, the default, drops every focus notification.
     */
    open fun getFocusListener(): FocusListener? {
        return null
    }

    /**
     * Called only through the completion callback built in initViews.
     */
    open fun onAdDismissed() {

    }
}

// What the other version (BaseBindingFragment.kt) adds: its coroutine bodies, the state dialog that opens the reward
// dialog when it closes (slot 1020 for the listed channels), and the reward dialog followed by slot 1020.
suspend fun BaseBindingFragment<*>.adLaunchCoroutine() {
    val stateDialog = DialogHelper.createStateDialog()
    // The dismiss listener is set before show, so closing the dialog always goes through
    // AdRequestShower.
    stateDialog.dismissListener = AdRequestShower(stateDialog)
    stateDialog.show(childFragmentManager, StringLookup.Lookup.find("", ""))
    // Suspends the caller for 200 ms before the channel check and any ad request.
    delay(200)
    // Only the listed channel codes request the ad
    if (DialogHelper.getAppChannel() == StringLookup.Lookup.find("", "")
        || DialogHelper.getAppChannel() == StringLookup.Lookup.find("", "")
        || DialogHelper.getAppChannel() == StringLookup.Lookup.find("", "")
    ) {
        // The request uses the slot defaults, and loading is handled by AdLoadListenerC bound to
        // this fragment.
        AdSlotManager.instance.requestAdsDefaults(1020, listener = AdLoadListenerC(this), scope = lifecycleScope)
    }
}

suspend fun BaseBindingFragment<*>.dialogDelayCoroutine() {
    val rewardDialog = DialogHelper.createTaskFragment(StringLookup.Lookup.find("", ""))
    // Shown on the activity's fragment manager rather than the child manager, so the dialog is not
    // tied to this fragment's child stack.
    val manager = requireActivity().supportFragmentManager
    showDialog("", "", manager, "", "", rewardDialog, manager)
    // The ad request starts only after the dialog has been up for two seconds.
    delay(2000)
    AdSlotManager.instance.requestAdsDefaults(1020, listener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // Queues the next slot 1020 ad with defaults, then shows this one only once the
            // fragment is resumed.
            AdSlotManager.instance.preloadAdDefaults(1020)
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
            }
        }

        // A missing ad is ignored; the dialog stays as it is.
        override fun onNoAd() {

        }
    }, scope = lifecycleScope)
}
