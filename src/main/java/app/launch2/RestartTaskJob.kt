/*
 * Routes the user onward from the launch screen and then closes it. run refreshes AppRegistry and
 * builds a task stack of a MainActivity intent, a shortcut intent, or both, depending on
 * intentSource and how many tracked activities remain. It sends that stack as one PendingIntent
 * and finishes the launch activity whatever was sent.
 */
package app.launch2

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import app.config2.ActivityTracker
import Dddd114Ddd6.DeviceHelper
import app.registry.AppRegistry
import app.shortcuts.ShortcutHelper
import app.text2.StringLookup
import kotlinx.coroutines.delay
import neo.android.ctscroge.tjb.main.MainActivity

internal class RestartTaskJob (private val launchActivity: LaunchActivity) {

    @SuppressLint("UnspecifiedImmutableFlag")
    suspend fun run(){
        AppRegistry.instance.refresh()
        if(!DeviceHelper.isReady()){
            // Waits only once; run goes on even if the helper is still not ready.
            delay(300)
        }
        val taskStackBuilder = TaskStackBuilder.create(launchActivity)
            if(ActivityTracker.lazyInstance.nonExcludedCount <= 1 || launchActivity.intentSource == StringLookup.decode("", "")) {
                val intent = Intent(launchActivity, MainActivity::class.java)
                if (launchActivity.intentSource==StringLookup.decode("", "")) {
                    // For this source MainActivity opens in a fresh task, clearing existing
                    // activities.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                intent.putExtra(StringLookup.decode("", ""), launchActivity.intentSource)
                taskStackBuilder.addNextIntent(intent)
            }
            // Shortcut intents need the decoded prefix, which is stripped before building; one
            // exact source is excluded.
            if (launchActivity.intentSource != null && launchActivity.intentSource!!.startsWith(StringLookup.decode("", ""))&&launchActivity.intentSource!=StringLookup.decode("", "")) taskStackBuilder.addNextIntent(ShortcutHelper.buildShortcutIntent(launchActivity, launchActivity.intentSource!!.removePrefix(StringLookup.decode("", "")), StringLookup.decode("", "")))

        // An empty stack sends nothing; finish still runs below.
        if(taskStackBuilder.intents.isNotEmpty()) {
            try {
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
                }
                flag.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
        launchActivity.finish()
    }

}
