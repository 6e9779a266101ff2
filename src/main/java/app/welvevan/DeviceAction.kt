package app.welvevan

import android.content.Context

/** The device changes ScreenStateMonitor broadcasts, each as the app's own action (the package name and the action's name). */
object DeviceAction {
    val ACTION_SCREEN_ON: MonitorAction = MonitorAction.ScreenOnAction
    val ACTION_SCREEN_OFF: MonitorAction = MonitorAction.ScreenOffAction
    val ACTION_USER_PRESENT: MonitorAction = MonitorAction.UserPresentAction
    val ACTION_USER_ABSENT: MonitorAction = MonitorAction.UserAbsentAction
}

fun MonitorAction.getRealAction(context: Context): String = context.packageName + name
