/*
 * Shows a RecallStyleData notification through RecallNotifier. It checks that exactly one
 * notification is posted, that its full-screen intent opens an activity, and that RecallMonitor
 * records the show time under the style's first field.
 */
package com.app.mobile.ui.recall

import android.app.NotificationManager
import android.content.Context
import config.RecallStyleData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvevan.RecallMonitor

@RunWith(RobolectricTestRunner::class)
class RecallNotifierTest {

    // A recall style shows its notification, which opens the app, and the time it was shown is kept by its alias
    @Test
    fun showsTheStylesNotificationAndRecordsWhenItWasShown() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // "wake" is the key that recallTimeMap is read by below.
        val style = RecallStyleData("wake", "recall", null, listOf("title"), listOf("content"))

        RecallNotifier.showRecallNotification(app, style, "scene")

        // Robolectric's shadow NotificationManager lists what was posted, so the count is exact.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertTrue(posted[0].fullScreenIntent.isActivity)
        // The time kept for "wake" must equal RecallMonitor.lastRecallElapsed, tying both values
        // to this one show.
        assertEquals(RecallMonitor.lastRecallElapsed, RecallMonitor.recallTimeMap["wake"])
    }
}
