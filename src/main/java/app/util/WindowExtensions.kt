/*
 * Extension forms, on Context and Activity, of the WindowUtils calls for status-bar height and
 * light icons.
 */
package app.util

import android.app.Activity
import android.content.Context
import app.window.WindowUtils

fun Context.getStatusBarHeight(): Int = WindowUtils.getStatusBarHeight(this)
fun Activity.toggleLightStatusBar(lightBar: Boolean) = WindowUtils.setLightStatusBar(this, lightBar)
