/*
 * Runs a home-screen app widget whose views carry a tap action that opens an activity. The
 * lifecycle callbacks only log, while onUpdate and one custom broadcast action rebuild views
 * through the companion's buildViews. updateAllWidgets, also in the companion, finds every placed
 * instance of this provider so that code outside the widget callbacks can trigger a refresh.
 */
package app.reward2

import util.TextAppender

import app.text2.StringLookup

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews

import com.app.mobile.ui.core.R

class ClockWidgetProvider : AppWidgetProvider() {

    /**
     * Looked up once per provider instance and reused as the log tag by every callback.
     */
    val tag=StringLookup.lookup("","")


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(tag,appWidgetId.toString()+StringLookup.lookup("",""))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            Log.i(tag,it.toString()+StringLookup.lookup("",""))
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(tag,StringLookup.lookup("",""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(tag,StringLookup.lookup("",""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(tag,StringLookup.lookup("",""))
        // The looked-up constant is on the left, so a null intent or action compares unequal and
        // skips the refresh instead of throwing.
        if (StringLookup.lookup("","")==intent?.action) {
            Log.i(tag,StringLookup.lookup("","")+intent?.extras?.size())
            updateAllWidgets(context)
        }
        // The refresh runs before super, so it finishes before the base class dispatches standard
        // actions to onUpdate and the other callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context?, appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        Log.i(tag,StringLookup.lookup("",""))

        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(appWidgetId, buildViews(appWidgetId, context))
        }
    }

    companion object {
        fun updateAllWidgets(context: Context?) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The !! throws on a null context, which onReceive can pass through.
            val componentName = ComponentName(context!!, ClockWidgetProvider::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            appWidgetIds?.forEach {appWidgetId->
                appWidgetManager.updateAppWidget(componentName, buildViews(appWidgetId,context))
            }
        }


        /**
         * appWidgetId is not read. Each call builds a fresh PendingIntent with request code 0.
         */
        fun buildViews(appWidgetId: Int,context: Context?): RemoteViews {
            // Launch the activity registered for the package-based action
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context,0,Intent(TextAppender.buildAction(StringBuilder(), context?.packageName,"","")),PendingIntent.FLAG_IMMUTABLE)

            // Get the layout for the App Widget and attach an on-click listener
            return RemoteViews(context?.packageName,R.layout.slaved_widget_layout).apply {
                setOnClickPendingIntent(R.id.slaved_widget_root, pendingIntent)
                // RemoteViews.setInt calls the setter named by the looked-up string on the
                // background view, with 0 as its argument.
                setInt(R.id.slaved_widget_bg,
                    StringLookup.lookup("",""),
                    0
                )
            }
        }
    }

}
