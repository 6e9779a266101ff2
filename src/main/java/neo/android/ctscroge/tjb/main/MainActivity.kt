/*
 * MainActivity hosts a tab bar tied to a ViewPager2 whose pages come from the view model's
 * busArrivals stream, and it restyles each tab's custom view through updateTab whenever selection
 * changes. After the first tab selection, later tab switches may request and show an ad from slot
 * 1020 when ads are enabled, the app is not ad-free and the device is online. A handler message
 * posted 5 seconds after the first resume shows a promo popup, and a process-wide lifecycle
 * observer cancels that message when the app goes to the background. A static weak reference
 * exposes the live instance, and permission results either schedule calendar work or start a
 * notification service.
 */
package neo.android.ctscroge.tjb.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.adinit.AdInitializer
import app.norvafen.AppConfig
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager2
import app.analytics.Analytics
import app.config2.ActivityTracker
import app.config2.BaseDialogActivity
import app.config2.FunctionName
import app.databinding.ActivityMainBinding
import app.databinding.ItemTabBinding
import Dddd114Ddd6.DeviceHelper
import app.dialog.NetworkUtils
import app.event.NotificationService
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.filechooser.LauncherHelper
import app.location.BusStationViewModel
import app.location.FunctionPagerAdapter
import app.location.FunctionType
import app.log.AppLog
import app.registry.AppRegistry
import app.reward2.PromoPopup
import app.reward2.RewardAdActivity
import app.settings.AdSettings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.text2.StringLookup
import app.views.hideView
import app.views.setVisible
import app.window.WindowUtils
import calendar.events.CalendarReminders
import neo.android.ctscroge.tjb.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MainActivity : BaseDialogActivity(), TabLayout.OnTabSelectedListener {
    /**
     * Inflated on the first getBinding() call; SYNCHRONIZED mode guarantees a single inflation
     * even if two threads race.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Resolves BusStationViewModel from this activity's ViewModelStore on first access, so the
     * same instance survives configuration changes.
     */
    private val presenterLazy = ViewModelLazy(
        BusStationViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
    )
    /**
     * Items are not set here; the busArrivals collector in initContent replaces them on every
     * emission.
     */
    private val tabsAdapter by lazy { FunctionPagerAdapter(this) }

    // Shows the promo prompt when the delayed message arrives
    private class MessageHandler(looper: Looper) : Handler(looper) {
        /**
         * Launches RewardAdActivity from whatever activity the tracker reports as current, which
         * need not be this one.
         */
        private fun onPromptClick(v: View) {
            RewardAdActivity.launch(
                ActivityTracker.getInstance().currentActivity, false, 0, StringLookup.decode("", ""), true
            )
        }

        /**
         * Any message code other than MSG_SHOW_PROMPT is ignored.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SHOW_PROMPT) {
                PromoPopup.showFromTopActivity(
                    2131492866,
                    0,
                    com.app.mobile.ui.core.R.string.prompt_title,
                    com.app.mobile.ui.core.R.string.prompt_button,
                    this::onPromptClick
                )
            }
        }
    }

    /**
     * Bound to the main looper, so the prompt is always shown on the UI thread.
     */
    val handler: Handler = MessageHandler(Looper.getMainLooper())
    /**
     * Read by the mediator's tab configuration to decide selected styling, and updated in
     * onTabSelected before restyling.
     */
    var currentTabPosition = 0 // default tab
    /**
     * Counts every onTabSelected call; because the ad check requires a value above zero, the first
     * selection never triggers an ad.
     */
    var pageChangeCount = 0
    /**
     * Set when a backgrounded app cancels a queued prompt; cleared whenever a new prompt is
     * scheduled.
     */
    var promptPendingOnStop = false

    /**
     * Set only by the process observer on an ON_START that happens after the first resume.
     */
    var startedAfterBackground = false
    var firstResume = true
    /**
     * Only ever set to true, so schedulePrompt queues at most one prompt per activity instance,
     * even if ON_STOP later cancels it.
     */
    var promptScheduled = false
    fun schedulePrompt() {
        // Both guards are needed: hasMessages stops a duplicate while one is queued, and the flag
        // stops rescheduling after it ran or was cancelled.
        if (!handler.hasMessages(MSG_SHOW_PROMPT) && !promptScheduled) {
            promptPendingOnStop = false
            promptScheduled = true
            val delayInMillis = 5000
            handler.sendEmptyMessageDelayed(MSG_SHOW_PROMPT, delayInMillis.toLong())
        }
    }

    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun isTrackingEnabled(): Boolean {
        return false
    }

    public override fun initContent() {
        // Ad SDK setup is skipped entirely when ads are disabled, the user is ad-free or the
        // device is offline.
        if (AdSettings.isAdsEnabled() && !AppConfig.isAdFree() && !NetworkUtils.isOffline()) {
            AdInitializer.initialize()
        }
        WindowUtils.applyTranslucent(this, true)

        getBinding().searchButton.setOnClickListener {
            LauncherHelper.showPrompt(this)
        }
        // When a tab's selection changes, update the custom view of the tab
        getBinding().tabLayout.addOnTabSelectedListener(this)

        AppRegistry.getInstance().init()
        // Tablets without ad-free status get the alternate tab bar background; every other case
        // uses the default one.
        if (DeviceHelper.isTablet() && !AppConfig.isAdFree()) {
            getBinding().tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.tab_bar_bg_alt)

        } else {
            getBinding().tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.tab_bar_bg)
        }

        getBinding().viewPager.adapter = tabsAdapter
        // Lock viewpager sliding
        getBinding().viewPager.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        getBinding().viewPager.offscreenPageLimit = 5
        // Passing autoRefresh true makes the mediator rebuild tabs when the adapter reports
        // changes, and smoothScroll false makes tab taps jump without animation.
        TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, true, false) { tab, position ->
            if (tab.customView == null) {
                // A custom view is inflated only when the tab has none, so updateTab always finds
                // one after configuration.
                tab.customView = ItemTabBinding.inflate(layoutInflater, null, false).root
            }
            val isSelected = position == currentTabPosition

            updateTab(tab, isSelected, position)
        }.attach()


        // Each emission replaces the whole item list, and notifyDataSetChanged then triggers the
        // mediator to rebuild and restyle all tabs.
        lifecycleScope.launchWhenCreated {
            getPresenter().busArrivals.collect { list ->
                tabsAdapter.items = list
                tabsAdapter.notifyDataSetChanged()
            }
        }
        getPresenter().loadBusArrivals()

        val eventBus = ServiceLocator.get(EventBus::class.java)
        // While at least STARTED, a FunctionName event moves the pager to the first item with a
        // matching functionName; when nothing matches, the event is ignored.
        eventBus.subscribe<FunctionName>(
            this,
            FunctionName::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            tabsAdapter.items.firstOrNull { ti -> ti.functionName == (it.functionName) }?.let { ti ->
                getBinding().viewPager.setCurrentItem(tabsAdapter.items.indexOf(ti), false)
            }
        }
        // Cleared again in onDestroy; the weak reference lets other code reach the activity
        // without keeping it alive.
        instance = WeakReference(this@MainActivity)
        registerProcessLifecycleObserver()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Resets the tab to its normal text colour and icon.
        tab?.let { updateTab(it, false, it.position) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let {
            updateTab(it, true, it.position)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // The position is stored before restyling so that a later mediator rebuild marks the
            // same tab as selected.
            currentTabPosition = it.position
            updateTab(it, true, it.position)
        }

        // For example, the first selection sees pageChangeCount 0 and skips this block; the second
        // sees 1 and goes on to the slot checks.
        if (pageChangeCount > 0 && AdSettings.isAdsEnabled() && !AppConfig.isAdFree() && NetworkUtils.isOffline() == false) {
            // When slot 1020 already holds a loaded ad, it is requested and shown over rootLayout;
            // otherwise it is only preloaded so a later switch may find it ready.
            if (AdManager2.AdSlotManager.getInstance().isLoaded(1020, 0, 0) == true) {
                AdManager2.AdSlotManager.getInstance()
                    .requestAds(1020, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            Analytics.sendAdEvent(getScreenName() + StringLookup.decode("", ""))
                            // Preloads the next ad before showing this one, so the following tab
                            // switch can use it.
                            AdManager2.AdSlotManager.getInstance().preloadAd(1020)
                            adFlyweight.show(
                                this@MainActivity, getBinding().rootLayout,
                                object : AdEventCallback {
                                    override fun onAdOpened() {
                                        Analytics.sendOpenedEvent(getScreenName() + StringLookup.decode("", ""))
                                    }

                                    override fun onAdLoaded() {
                                        Analytics.sendLoadedEvent(getScreenName() + StringLookup.decode("", ""))
                                    }

                                    override fun onAdFailed(error: ApiError) {
                                        Analytics.sendFailedEvent(getScreenName() + StringLookup.decode("", ""))
                                    }

                                    override fun onAdTracked(
                                        uuid: String, slotId: Int, platformId: Int,
                                        adId: String, price: Long, adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        Analytics.sendTrackedEvent(
                                            getScreenName() + StringLookup.decode("", "")
                                        )
                                    }
                                })
                        }

                        override fun onNoAd() {
                            Analytics.sendAdEvent(getScreenName() + StringLookup.decode("", ""))
                        }
                    }, scope = lifecycleScope)
            } else {
                AdManager2.AdSlotManager.getInstance().preloadAd(1020)
            }
        }
        // Incremented whether or not an ad ran, so every selection after the first is eligible.
        pageChangeCount++
    }

    override fun getBinding() = bindingLazy.value as ActivityMainBinding
    override fun getPresenter() = presenterLazy.value


    /**
     * Watches the whole app's foreground and background transitions rather than this activity's
     * own lifecycle.
     */
    fun registerProcessLifecycleObserver() {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {

                    // On the first ON_START, onResume has not yet cleared firstResume, so only
                    // later returns from the background set startedAfterBackground.
                    if (!firstResume) {
                        startedAfterBackground = true
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // Going to the background drops a queued prompt and records that it was
                    // pending; promptScheduled stays true.
                    if (handler.hasMessages(MSG_SHOW_PROMPT)) {
                        promptPendingOnStop = true
                        handler.removeMessages(MSG_SHOW_PROMPT)
                    }
                }

                else -> {

                }
            }

        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Detaches the process observer when this activity is destroyed, so the app-wide lifecycle
        // stops referencing it.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        })
    }

    /**
     * Styles the tab from busArrivals.value[position], so position must be a valid index into the
     * current list.
     */
    fun updateTab(tab: TabLayout.Tab, isSelected: Boolean, position: Int) {
        AppLog.d(StringLookup.decode("", "") + position + StringLookup.decode("", "") + isSelected)
        val customView = tab.customView
        // Turning off clipping on the tab's parent and grandparent lets child views such as the
        // badge draw past the tab's bounds.
        if (customView != null) {
            (customView.parent as ViewGroup).clipChildren = false
            (customView.parent as ViewGroup).clipToPadding = false
            (customView.parent as ViewGroup).parent?.let {
                val topContainer = it as ViewGroup
                topContainer.clipChildren = false
                topContainer.clipToPadding = false
            }


            val tabInfo = getPresenter().busArrivals.value[position]
            customView.findViewById<TextView>(R.id.tab_title).apply {
                setText(tabInfo.tabTextResId)
                setTextColor(customView.resources.getColor(if (isSelected) R.color.tab_text_selected else R.color.tab_text_normal))
            }
            customView.findViewById<ImageView>(R.id.tab_icon).apply {
                setImageResource(if (isSelected) tabInfo.tabSelectedIconResId else tabInfo.tabNormalIconResId)
            }
            customView.findViewById<ImageView>(R.id.tab_badge).let { v ->
                if (tabInfo.tabAdorn == FunctionType.NORMAL) {
                    hideView(v)
                } else {
                    setVisible(v)
                    when (tabInfo.tabAdorn) {
                        FunctionType.HOT -> v.setImageResource(com.b.w.mob.ui.home.R.drawable.ic_badge_hot)
                        FunctionType.NEW -> v.setImageResource(com.b.w.mob.ui.home.R.drawable.ic_badge_new)
                        else -> {}
                    }
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to every attached fragment, skipping null entries.
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back from any tab other than the first jumps to tab 0 without animation; only back from
        // tab 0 leaves the activity.
        if (getBinding().viewPager.currentItem != 0) {
            getBinding().viewPager.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        instance?.clear()
        instance = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If calendar access is now available, events are scheduled on the IO dispatcher in the
        // process scope, so the work outlives this activity.
        if (requestCode == 12345) {
            if (CalendarReminders.canAccessCalendar(this)) {
                Analytics.sendPermissionEvent(StringLookup.decode("", ""))
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    CalendarReminders.scheduleEvents(this@MainActivity, true)
                }
            }
        }
        // Only the first grant result is checked, and an empty array skips this block entirely.
        if (requestCode == 111 && grantResults.isNotEmpty()) {
            Analytics.sendPermissionResultEvent(StringLookup.decode("", "") + grantResults[0])
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, NotificationService::class.java)
                // startForegroundService exists only from API 26 (O); older versions start the
                // service with startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Analytics.sendPermissionResultEvent(
                        getScreenName() + StringLookup.decode("", "")
                    )
                    startForegroundService(intent)
                } else {
                    Analytics.sendPermissionResultEvent(
                        getScreenName() + StringLookup.decode("", "")
                    )
                    startService(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the very first resume schedules the prompt; later resumes do nothing here.
        if (firstResume) {
            firstResume = false
            schedulePrompt()
        }
    }

    override fun onStart() {
        super.onStart()
        AppLog.tag(StringLookup.decode("", "")).d(StringLookup.decode("", ""))
    }

    override fun onStop() {
        super.onStop()
        AppLog.tag(StringLookup.decode("", "")).d(StringLookup.decode("", ""))
    }

    companion object {
        var instance: WeakReference<MainActivity>? = null
        /**
         * The what code shared by schedulePrompt, the process observer and MessageHandler.
         */
        const val MSG_SHOW_PROMPT = 1
    }
}
