/*
 * Builds the notification channel and the notification builder used to post a persistent, silent
 * notification. Subclasses may override notificationId, channelId and channelName. Both methods
 * read channelId, so a notification from this builder goes to the channel made here, and that
 * channel must be registered before posting on Android O and later.
 */
package app.event

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import text2.StringLookup

open class BaseNotificationService: LifecycleService() {
    open val notificationId: Int get() = 6111

    open val channelId: String get() = StringLookup.decode("", "")
    open val channelName: String get() = StringLookup.decode("", "")

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        val channel = NotificationChannel(channelId,  channelName, NotificationManager.IMPORTANCE_HIGH)

        channel.description = ""
        channel.vibrationPattern = longArrayOf(0) // 0 makes it never vibrate
        channel.setSound(null, null)
        channel.enableVibration(true)

        return channel
    }

    fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, channelId)

        // PRIORITY_MAX only matters below Android O; from O on, the channel's IMPORTANCE_HIGH
        // decides how the notification is shown.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true)
        builder.setGroupSummary(false)
        builder.setAutoCancel(false)

        builder.setVibrate(longArrayOf(0)) // 0 makes it never vibrate
        builder.setSound(null)

        return builder
    }
}
