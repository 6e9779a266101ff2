/*
 * Posts a recall notification whose custom layout depends on the prefix of the style's alias. One
 * prefix shows an image loaded with Coil, another shows a random title and content from the
 * style's lists, and any other alias posts nothing. showRecallNotification derives a notification
 * id from the alias, builds the RemoteViews, reports analytics events, makes sure the channel
 * exists and then posts. The views and the full-screen intent all use the same click PendingIntent
 * recipe, which carries a combined tag and the id. After posting, the elapsed-realtime stamp is
 * stored in RecallMonitor, both as the latest recall and per alias.
 */
package com.app.mobile.ui.recall

import welvevan.RecallMonitor
import app.analytics.EventReporter
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import com.app.mobile.ui.core.R as CoreR
import config.RecallStyleData
import logging.Logger
import text.StringLookup
import kotlin.random.Random

/**
 * RecallNotifier
 *
 * Builds and shows image-based and text-based recall notifications.
 * Manages notification channel creation and persists last recall timestamps via RecallMonitor.recallTimeMap.
 */
object RecallNotifier {
    // 通知渠道ID
    val CHANNEL_ID: String = StringLookup.decode("", "")
    // ID计算的模数，用于限制通知ID范围
    val HASH_MODULUS: Int = Random.nextInt(
        10000,
        10500
    )

    /**
     * Builds a RemoteViews for an image-style recall notification by loading the style's icon image.
     */
    suspend fun buildRemoteViews(
        context: Context,
        recallNotificationStyleData: RecallStyleData,
        notificationId: Int,
        recallScene: String,
    ): RemoteViews? {
        // bitmap stays null unless the load succeeds, so on failure the layout is still returned
        // and clickable, just without an image.
        var bitmap: Bitmap? = null
        val loader: ImageLoader = Coil.imageLoader(context)
        // allowHardware(false) makes Coil decode a software bitmap, which RemoteViews can parcel
        // to the system process.
        val imageRequest = ImageRequest.Builder(context).data(
            recallNotificationStyleData.iconUrl
        ).allowHardware(
            false
        ).build()
        val loadResult: ImageResult? = loader.execute(imageRequest)
        if (loadResult is SuccessResult) {
            val drawable = loadResult.drawable
            bitmap = (drawable as BitmapDrawable).bitmap
        }
        // The same click PendingIntent recipe is applied whether or not an image was set.
        val remoteViews = RemoteViews(context.packageName, R.layout.recallImageLayout)
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.recallImage, bitmap)
        }
        val pendingIntent = createPendingIntent(context, recallNotificationStyleData, notificationId, recallScene)
        remoteViews.setOnClickPendingIntent(R.id.recallImage, pendingIntent)
        return remoteViews
    }

    /**
     * Creates a PendingIntent carrying recall payload and notifyId to open an activity on click.
     */
    private fun createPendingIntent(
        context: Context,
        recallNotificationStyleData: RecallStyleData,
        notificationId: Int,
        recallScene: String,
    ): PendingIntent {
        // The action is the package name followed by a decoded suffix, so the target activity must
        // declare that action.
        val intent = Intent(context.packageName + StringLookup.decode("", ""))
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // From Android 12 a PendingIntent must state its mutability, so IMMUTABLE is added only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }

        // The tag joins name, scene and alias with underscores, e.g. name "n", scene "s", alias
        // "a" gives "n_s_a".
        intent.putExtra(
            StringLookup.decode("", ""),
            recallNotificationStyleData.name + "_" + recallScene + "_" + recallNotificationStyleData.alias
        )
        intent.putExtra(StringLookup.decode("", ""), notificationId)
        // The request code comes from the truncated elapsed realtime, so calls made at different
        // moments get separate PendingIntents instead of FLAG_UPDATE_CURRENT rewriting the extras
        // of an earlier matching one.
        val requestCode = SystemClock.elapsedRealtime().toInt()
        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    /**
     * Builds a RemoteViews for text-style recall with randomized title and content.
     */
    private fun buildTextRemoteViews(
        context: Context,
        recallNotificationStyleData: RecallStyleData,
        notificationId: Int,
        recallScene: String,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.recallTextLayout)
        // Each call picks a random element. A null list leaves the text null, and a non-null list
        // needs at least one element because random() throws on an empty list.
        remoteViews.setTextViewText(
            R.id.recallTitle,
            recallNotificationStyleData.titleList?.random()
        )
        remoteViews.setTextViewText(
            R.id.recallContent,
            recallNotificationStyleData.contentList?.random()
        )

        val pendingIntent = createPendingIntent(context, recallNotificationStyleData, notificationId, recallScene)
        // The whole root layout is the click target, not just the text.
        remoteViews.setOnClickPendingIntent(R.id.recallRoot, pendingIntent)
        return remoteViews
    }

    /**
     * Ensures the notification channel exists (default notification sound, empty vibration pattern).
     */
    fun createChannel(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        ensureChannel(notificationManager)
    }

    fun ensureChannel(notificationManager: NotificationManagerCompat) {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel(CHANNEL_ID)
            // The channel is created only once, and later calls leave the existing channel's sound
            // and vibration as they are.
            if (channel == null) {
                val defaultChannel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
                )
                defaultChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                defaultChannel.setVibrationPattern(longArrayOf())
                notificationManager.createNotificationChannel(defaultChannel)
            }
        }
    }

    /**
     * Shows a recall notification for the given data and records the time it was shown.
     */
    suspend fun showRecallNotification(context: Context, recallNotificationStyleData: RecallStyleData, recallScene: String) {
        Logger.tagged(StringLookup.decode("", "")).log(StringLookup.decode("", "") + recallNotificationStyleData)
        val alias: String? = recallNotificationStyleData.alias
        // A null alias is hashed as a single space, but it still gets no views below, so nothing
        // is posted.
        val notifyId = computeNotifyId(alias ?: " ")
        // If both prefixes match, the first check wins and the image layout is used.
        val remoteViews: RemoteViews? = if (alias?.startsWith(StringLookup.decode("", "")) == true) {
            buildRemoteViews(context, recallNotificationStyleData, notifyId, recallScene)
        } else if (alias?.startsWith(StringLookup.decode("", "")) == true) {
            buildTextRemoteViews(context, recallNotificationStyleData, notifyId, recallScene)
        } else {
            null
        }

        if (remoteViews != null) {
            val notificationManager = NotificationManagerCompat.from(context)
            // The reported events differ by whether notifications are enabled, but the
            // notification is posted in both cases.
            if (notificationManager.areNotificationsEnabled()) {
                EventReporter.reportEvent(StringLookup.decode("", "") + recallNotificationStyleData.alias + "_" + recallScene)
                EventReporter.reportEvent(StringLookup.decode("", ""))
            } else {
                EventReporter.reportEvent(StringLookup.decode("", "") + recallNotificationStyleData.alias + "_" +
                        recallScene + StringLookup.decode("", ""))
                EventReporter.reportEvent(StringLookup.decode("", ""))
            }

            ensureChannel(notificationManager)
            // The custom view is used for the collapsed, heads-up and expanded forms. The
            // full-screen intent is a second PendingIntent with the same payload.
            val builder = NotificationCompat.Builder(context, CHANNEL_ID).setContentTitle(
                recallNotificationStyleData.titleList?.random()
            ).setContentText(
                recallNotificationStyleData.contentList?.random()
            ).setPriority(NotificationCompat.PRIORITY_HIGH).setCustomContentView(remoteViews).setCustomHeadsUpContentView(
                remoteViews
            ).setCustomBigContentView(remoteViews).setAutoCancel(true).setSmallIcon(
                CoreR.mipmap.recallIcon
            ).setFullScreenIntent(
                createPendingIntent(context, recallNotificationStyleData, notifyId, recallScene), true
            )

            if (alias?.startsWith(StringLookup.decode("", "")) == true) {
                builder.setStyle(NotificationCompat.BigPictureStyle())
            }

            Logger.tagged(StringLookup.decode("", "")).log(StringLookup.decode("", "") + notifyId)
            notificationManager.notify(notifyId, builder.build())
            // elapsedRealtime counts from boot, so stored stamps are comparable only within one
            // boot.
            val nowMs = SystemClock.elapsedRealtime()
            RecallMonitor.lastRecallElapsed = nowMs
            // alias is non-null here because remoteViews is non-null only when alias matched one
            // of the prefixes.
            RecallMonitor.recallTimeMap[alias!!] = nowMs
        }
    }

    /**
     * Computes a notification id via a simple character-position XOR hash within a bounded modulus.
     */
    private fun computeNotifyId(alias: String): Int {
        // Example for alias "ab": 'a' (97) times 1, shifted by 0, gives 97. 1 xor 97 = 96, and
        // times 31 gives 2976. 'b' (98) times 2, shifted by 1, gives 392. 2976 xor 392 = 2600, and
        // times 31 gives 80600.
        var hash = 1

        for (i in alias.indices) {
            val c = alias[i]
            // The shift is taken mod 16 so it stays small for long aliases. The multiply runs
            // before the shift.
            hash = hash xor (c.code * (i + 1) shl (i % 16)).toInt()
            hash *= 31
        }

        // Masking clears the sign bit, so the result lies in 0 until HASH_MODULUS. HASH_MODULUS is
        // drawn once, between 10000 and 10499, when the object initializes, so the same alias can
        // map to a different id after a process restart. With a modulus of 10000, "ab" gives 80600
        // % 10000 = 600.
        return (2147483647 and hash) % HASH_MODULUS
    }
}
