package display

import android.app.Activity
import app.window.WindowUtils

// Activity forms of WindowUtils' status-bar calls, as AboutActivity makes them
fun Activity.getStatusBarHeight(): Int = WindowUtils.getStatusBarHeight(this)

fun Activity.setWindowStyle(color: Int, lightBar: Boolean) = WindowUtils.setStatusBar(this, color, lightBar)
