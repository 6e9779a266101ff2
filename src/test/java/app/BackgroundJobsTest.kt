package app

import Dddd114Ddd6.DeviceHelper
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.channel.lookup.ChannelManager
import app.config2.ConfigCache
import app.storage.CacheManager
import app.config2.ConfigParser
import app.event.ForegroundService
import app.launch2.LaunchScreenActivity
import app.reward2.RewardAdActivity
import app.shortcuts.ShortcutHelper
import app.welvevan.WelveVanController
import app.welvevan.WelveVanReceiver
import battery.monitor.BatteryInfo
import battery.monitor.BatteryInfoReceiver
import battery.monitor.ChargeChangeReceiver
import battery.monitor.ChargedChangedListener
import calendar.events.CalendarReminders
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The background jobs, each from what starts it on a device. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startProcess() = AppTestSupport.startProcess()

    @After
    fun endProcess() = AppTestSupport.endProcess()

    private fun idle(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    // System service names are hidden strings (""): the notification manager is put under that name
    private fun notificationManagerUnderTheHiddenName(): NotificationManager =
        app.getSystemService(NotificationManager::class.java).also {
            Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", it)
        }

    @Test
    fun theNotificationPermissionStartsTheOngoingNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onRequestPermissionsResult(111, arrayOf(""), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val started = shadowOf(main).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component!!.className)

        notificationManagerUnderTheHiddenName()
        val service = Robolectric.buildService(ForegroundService::class.java, started).create().get()
        assertEquals(6111, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).lastForegroundNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun goingToTheBackgroundPostsTheComeBackNotification() {
        // the notification's style is picked by the config value launch sets (LaunchActivity.4: a hidden string)
        DeviceHelper.setTag("")
        val manager = notificationManagerUnderTheHiddenName()
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        idle(4000)

        assertNotNull(shadowOf(manager).getNotification(1))
        // then the vibrator is asked for under the same hidden name, and the notification manager comes back
        assertTrue(AppTestSupport.crashes.single() is ClassCastException)
    }

    @Test
    fun unlockingTheScreenOpensTheRewardResultScreenOnceAnInterval() {
        WelveVanReceiver.instance.start(ProcessLifecycleOwner.get().lifecycleScope, null)
        idle(WelveVanController.minIntervalMs + 10)

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle(100)
        assertEquals(RewardAdActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle(100)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theScreenComingOnShowsARecallNotificationFromTheConfig() {
        ConfigCache.setConfig(ConfigParser.parse(
            """{"recallNotificationConfig": {"interval": 1, "styles": [{"alias": "", "target": "recall", "scene": [""],
               "titleList": ["title"], "contentList": ["content"]}]}}"""
        ))
        WelveVanReceiver.instance.start(ProcessLifecycleOwner.get().lifecycleScope, null)
        idle(1100)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle(500)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(posted.fullScreenIntent.isActivity)
    }

    // The config an earlier run saved (as ResponseCollector stores the server's) gives its limits at a cold start
    @Test
    fun theSavedConfigsLimitsApplyFromAColdStart() {
        CacheManager.getStore().putString(ConfigCache.cacheKey, """{"appRewardSystem": {"noviceRewardShow": 1,
            "noviceRewardGet": 2, "noviceDoubleRewardShow": 3, "noviceDoubleRewardGet": 4, "rewardCeilingValue": 5, "tokenRate": 7}}""")
        ConfigCache.setConfig(null)

        assertEquals(7, ConfigCache.getEffectiveLimits().tokenRate)
    }

    // The reminders' texts are hidden strings (""), so the reminders the permission schedules are all skipped as
    // empty: this is what the job does with a text. The calendar's id column is named by a hidden string too.
    @Test
    fun aReminderGoesIntoTheCalendarWithItsAlert() {
        val resolver = shadowOf(app.contentResolver)
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf(""))
            setResults(arrayOf(arrayOf<Any>(3)))
        })
        resolver.setCursor(CalendarContract.Events.CONTENT_URI, RoboCursor())

        CalendarReminders.addEvent(app, "title", "description", 1000L, 0L, "place")

        assertEquals(
            listOf(CalendarContract.Events.CONTENT_URI, CalendarContract.Reminders.CONTENT_URI),
            resolver.insertStatements.map { it.uri }
        )
    }

    // Both receivers name their action, and the battery receiver its extras, by hidden strings (all ""): the
    // system's ACTION_BATTERY_CHANGED never reaches them, the broadcast under that name does.
    @Test
    fun theBatteryBroadcastReachesTheMonitorsCallbacks() {
        val infos = mutableListOf<BatteryInfo>()
        val battery = BatteryInfoReceiver().apply {
            batteryInfo = object : BatteryInfoReceiver.BatteryInfoListener {
                override fun onBatteryInfo(batteryInfo: BatteryInfo) { infos += batteryInfo }
            }
        }
        val charges = mutableListOf<Intent>()
        val charge = ChargeChangeReceiver(object : ChargedChangedListener {
            override fun onChargeChanged(intent: Intent) { charges += intent }
        })
        app.registerReceiver(battery, battery.createIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        app.registerReceiver(charge, charge.createFilter(), Context.RECEIVER_NOT_EXPORTED)

        app.sendBroadcast(Intent("").putExtra("", 365))
        idle(10)

        // the temperature comes in tenths of a degree
        assertEquals(36.5f, infos.single().temperature)
        assertEquals(1, charges.size)
    }

    @Test
    fun aShortcutOpensTheLaunchThenTheMainScreenWithItsTargetOnTop() {
        val shortcut = ShortcutHelper.buildShortcutIntent(app, "checkin", "launch")
        val launch = Robolectric.buildActivity(LaunchScreenActivity::class.java, shortcut).setup().get()
        idle(500)

        launch.startLoadingFlow()
        idle(1000)

        // the task's activities, the last (on top) first
        assertEquals(app.packageName + "CHECKIN", shadowOf(app).nextStartedActivity.action)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun aShortcutUsedUpToItsLimitIsTakenOffTheLauncher() {
        ConfigCache.setConfig(ConfigParser.parse(
            """{"recallShortcutConfig": {"pageIndex": 1, "shortcuts": [{"button": "Check in", "img": "", "timeLimit": 1,
               "target": "checkin", "launchMode": "launch"}]}}"""
        ))
        // the shortcut as updateShortcuts adds it, under the Base64 of its label and its target (its icon is downloaded)
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        shortcuts.setDynamicShortcuts(listOf(ShortcutInfo.Builder(app, "Q2hlY2sgaW4=_checkin").setShortLabel("Check in")
            .setIntent(ShortcutHelper.buildShortcutIntent(app, "checkin", "launch")).build()))

        ShortcutHelper.recordShortcutUse(app, "checkin")

        assertTrue(shortcuts.dynamicShortcuts.isEmpty())
    }

    @Test
    fun theChannelIsReadFromTheApkBeforeTheStoredOne() {
        // the channel a channel provider stored (preferences and key named by hidden strings, both "")
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "stored").commit()
        assertEquals("stored", ChannelManager.channel)

        // a channel written into the APK (VasDolly's v1 form: the zip comment)
        val apk = File(app.cacheDir, "app.apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("a"))
            it.closeEntry()
            it.setComment("huawei")
        }
        app.applicationInfo.sourceDir = apk.path
        assertEquals("huawei", ChannelManager.channel)
    }
}
