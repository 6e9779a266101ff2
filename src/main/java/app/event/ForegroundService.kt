/*
 * Runs a lifecycle-aware service that puts itself in the foreground with a custom RemoteViews
 * notification as soon as it is created. Each build registers the channel on Android O and later,
 * wires two tap targets, calls startForeground, records the time and reports an event. Later start
 * commands rebuild the notification after more than 5000 has elapsed, then check one intent extra
 * that can take the service out of the foreground.
 */
package app.event

import app.analytics.EventReporter
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import com.app.mobile.ui.core.R
import store2.TimeSource
import text2.StringLookup

class ForegroundService: BaseNotificationService() {
    /**
     * Time of the latest notification build, read by onStartCommand to limit how often the
     * notification is rebuilt.
     */
    var lastStartMillis = 0L

    override fun onCreate() {
        super.onCreate()

        startForegroundNotification()
    }

    fun startForegroundNotification() {
        val notificationManager = getSystemService(StringLookup.decode("", "")) as NotificationManager

        val notificationBuilder = createNotificationBuilder()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(createNotificationChannel())
        }

        notificationBuilder.setSmallIcon(R.mipmap.notification_icon) // The small icon to represent the service in the status bar

        val view = RemoteViews(packageName, R.layout.notification_foreground)

        val intentAction = packageName + StringLookup.decode("", "")
        val intent = Intent(intentAction).putExtra(StringLookup.decode("", ""), StringLookup.decode("", "")).addCategory(StringLookup.decode("", ""))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Android 12 and later require every PendingIntent to state its mutability, so those
        // versions get FLAG_IMMUTABLE.
        val flags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        view.setOnClickPendingIntent(R.id.notification_open, PendingIntent.getActivity(this, SystemClock.elapsedRealtime().toInt(), intent, flags))

        val intent2 = Intent(this, ForegroundService::class.java)
                .putExtra(StringLookup.decode("", ""), StringLookup.decode("", ""))
        // This tap sends intent2 back to this service, so it arrives in onStartCommand, where its
        // extra is matched.
        view.setOnClickPendingIntent(R.id.notification_action, PendingIntent.getService(this, SystemClock.elapsedRealtime().toInt(), intent2, flags))

        notificationBuilder.setContent(view)

        startForeground(6111, notificationBuilder.build())

        lastStartMillis = TimeSource.ServerClock.elapsedSinceSync()

        EventReporter.sendEvent(StringLookup.decode("", ""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With lastStartMillis at 10000, a reading of 16000 gives 6000, above 5000, so the
        // notification is rebuilt; a reading of 14000 keeps it.
        if((TimeSource.ServerClock.elapsedSinceSync() - lastStartMillis) > 5000) {
            startForegroundNotification()
        }

        val key = intent?.getStringExtra(StringLookup.decode("", ""))
        // A null intent, a missing extra or any other value matches nothing and leaves the
        // foreground state as it is. STOP_FOREGROUND_REMOVE drops the notification but does not
        // stop the service.
        when(key) {
            StringLookup.decode("", "") -> {
                stopForeground(STOP_FOREGROUND_REMOVE)

                EventReporter.sendStopEvent(StringLookup.decode("", ""))
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
